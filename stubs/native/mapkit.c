/*
 * STAND-IN for the native map renderer (libmapkit). This is not the real renderer: it is a plain
 * C library, built by stubs/native/build.sh, that exports every native method of
 * com.evridor.map3d.internal.jni.NativeMapController and
 * com.evridor.map3d.internal.nbui.NativeMapSurfaceController and does their bookkeeping on a
 * flat (north-up, Web Mercator, 256-pixel tile) camera. It draws nothing; the one thing it fetches
 * is the traffic layer's incidents, from the server (below).
 *
 * What it keeps and does:
 * - one map per NativeMapController (createMapContext stores the handle in mNativeContext); the
 *   camera (center, zoom, heading, tilt), the surface size and the reference center;
 * - ids for pins, circles, rectangles, polylines, layers and tiles: increasing, never 0;
 * - createMap calls back onMapCreated, then onMapReady, then onOptionalLayerUpdated with the
 *   layers it offers ("Traffic", "Weather", "Satellite");
 * - while traffic is shown, the traffic layer loads the incidents of the tiles in view (zoom 12)
 *   from the server of the SDK context the map was made with (nbcontext.c), GET /traffic/Z/X/Y;
 * - every camera change (setCamera, gestures) calls back onCameraUpdate, and onCameraAnimationDone
 *   for an animated setCamera; a pan calls back onCameraLimited with the location limit first; custom layers are asked for the tiles in view (interest) and told of
 *   the tiles that left it (disinterest);
 * - a tap hits, in this order, the avatar (onAvatarClicked), a pin (onPinClicked, then the pin's
 *   bubble, or the one the bubble resolver gives, is shown), a shown traffic incident (the bubble
 *   the resolver gives for it is shown, then onTrafficIncidentPinClicked), a marker of a
 *   custom-layer tile (onMarkerClicked), polylines (onSingleTap); otherwise it is a map tap (onTap);
 * - Doppler/weather: the legend, showMapLenged/hideMapLenged, the play/pause state and the time
 *   label on the surface controller; night mode: onNightModeChanged when it changes.
 */
#include <jni.h>
#include <math.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define UNSET_VALUE (-999.0)
#define MIN_ZOOM 2.0f
#define MAX_ZOOM 22.0f
#define MAX_LATITUDE 85.05112878
#define TILE_SIZE 256.0
#define EARTH_CIRCUMFERENCE 40075016.686
#define TOUCH_SLOP 24.0          /* pixels around a point that a tap still hits */
#define TILT_DEGREES_PER_PIXEL 0.25f
#define MAX_TILES_IN_VIEW 64
#define COMPASS_SIZE 40.0f
#define GPS_EPOCH 315964800L     /* 1980-01-06 UTC in Unix seconds */
#define ANIMATION_STATUS_FINISHED 0
#define TRAFFIC_ZOOM 12          /* zoom of the traffic layer's data tiles */
#define TRAFFIC_MIN_ZOOM 10.0f   /* below it the traffic layer shows no incidents */
#define MAX_TRAFFIC_TILES 16     /* data tiles loaded at most per camera change */
#define INCIDENT_SIZE 32.0       /* pixels of an incident's icon, centered on its point */

/* the server of an SDK context (nbcontext.c, libltkcommon): its port, 0 if unknown */
int standin_context_server(int handle, char *host, int n);

enum { G_MOVE = 1, G_TILT = 2, G_ROTATE = 3, G_SCALE = 4, G_TAP = 5, G_DOUBLE_TAP = 6, G_TWO_FINGER_TAP = 7 };
enum { S_BEGAN = 1, S_CHANGED = 2 };

typedef struct {
    int id;
    double lat, lon;
    float w, h, ax, ay, bx, by;
    int hasBubbleAnchor, selected, zOrder;
    jobject bubble;                 /* global ref or NULL */
} Pin;

typedef struct {
    int id, n, visible, selected;
    double *pts;                    /* lat, lon pairs */
    float width;
} Line;

typedef struct {
    int markerId;
    double lat, lon;
    float ax, ay;
    int w, h;
} Marker;

typedef struct {
    int id, count;
    Marker *markers;
} TileRec;

typedef struct {
    int x, y, z;
    jobject tile;                   /* global ref of what the provider gave, or NULL */
} Held;

typedef struct {
    int id, minZoom, maxZoom, visible;
    jobject provider;               /* global ref of the TileProviderImpl */
    Held *held;
    int nheld;
} Layer;

typedef struct {
    char id[32], road[64], description[160];
    double lat, lon;
    int severity, delay;
} Incident;

typedef struct {
    int used;
    jobject self;                   /* NativeMapController */
    jobject surface;                /* NativeMapSurfaceController, once createMap links it */
    jobject resolver;               /* BubbleResolverWrapper */
    int created;
    double lat, lon;
    float zoom, heading, tilt;
    int width, height;
    float refX, refY;
    int refEnabled;
    int nextId;
    int atomic, dirty;
    Pin *pins; int npins;
    Line *lines; int nlines;
    Layer *layers; int nlayers;
    TileRec *tiles; int ntiles;
    int *circles; int ncircles;
    int *rects; int nrects;
    int *textures; int ntextures;
    int hasAvatar;
    double avatarLat, avatarLon;
    int shownPin;                   /* pin whose bubble is shown, 0 for none */
    int night, traffic, doppler, satellite, legendSent, debug;
    int ltk;                        /* SDK context handle: where the traffic data comes from */
    int *trafficTiles; int ntrafficTiles;   /* data tiles loaded, x * 2^TRAFFIC_ZOOM + y */
    Incident *incidents; int nincidents;
    jobject incidentBubble;         /* global ref of the shown incident's bubble, or NULL */
    int compassEnabled, compassSet;
    float compassX, compassY;
    float gx, gy, gStart, gZoom, gHeading, gTilt;
} Map;

#define MAX_MAPS 64
static Map maps[MAX_MAPS];

static void loadTraffic(Map *m);
static int addId(int **ids, int *n, int id);
static int hasId(int *ids, int n, int id);

/* ---- helpers ---- */

#define GROW(arr, n) (arr = realloc(arr, sizeof(*(arr)) * ((n) + 1)))

static int getIntField(JNIEnv *env, jobject obj, const char *name) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, c, name, "I");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetIntField(env, obj, f);
}

static void setIntField(JNIEnv *env, jobject obj, const char *name, int value) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, c, name, "I");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetIntField(env, obj, f, value);
}

static Map *mapOf(JNIEnv *env, jobject thiz) {
    int h = getIntField(env, thiz, "mNativeContext");
    return (h > 0 && h <= MAX_MAPS && maps[h - 1].used) ? &maps[h - 1] : NULL;
}

static Map *mapOfSurface(JNIEnv *env, jobject thiz) {
    int h = getIntField(env, thiz, "mNativeSurfaceViewContext");
    return (h > 0 && h <= MAX_MAPS && maps[h - 1].used) ? &maps[h - 1] : NULL;
}

static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    if (m == NULL) (*env)->ExceptionClear(env);
    return m;
}

/* calls a void Java method; returns 0 when it is missing or threw (the exception is left pending) */
static int callVoid(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) return 0;
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, m, args);
    va_end(args);
    return !(*env)->ExceptionCheck(env);
}

static jobject callObject(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) return NULL;
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject r = (*env)->CallObjectMethodV(env, obj, m, args);
    va_end(args);
    return (*env)->ExceptionCheck(env) ? NULL : r;
}

static int callInt(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) return 0;
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    int r = (*env)->CallIntMethodV(env, obj, m, args);
    va_end(args);
    return (*env)->ExceptionCheck(env) ? 0 : r;
}

static int callBoolean(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) return 0;
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    int r = (*env)->CallBooleanMethodV(env, obj, m, args);
    va_end(args);
    return (*env)->ExceptionCheck(env) ? 0 : r;
}

static double callDouble(JNIEnv *env, jobject obj, const char *name) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) return 0;
    jmethodID m = method(env, obj, name, "()D");
    return m == NULL ? 0 : (*env)->CallDoubleMethod(env, obj, m);
}

static void putDouble(JNIEnv *env, jdoubleArray a, double v) {
    if (a != NULL && (*env)->GetArrayLength(env, a) > 0) (*env)->SetDoubleArrayRegion(env, a, 0, 1, &v);
}

static void putFloat(JNIEnv *env, jfloatArray a, float v) {
    if (a != NULL && (*env)->GetArrayLength(env, a) > 0) (*env)->SetFloatArrayRegion(env, a, 0, 1, &v);
}

static void putInt(JNIEnv *env, jintArray a, int v) {
    if (a != NULL && (*env)->GetArrayLength(env, a) > 0) (*env)->SetIntArrayRegion(env, a, 0, 1, &v);
}

static int floatsAt(JNIEnv *env, jfloatArray a, float *out, int n) {
    if (a == NULL || (*env)->GetArrayLength(env, a) < n) return 0;
    (*env)->GetFloatArrayRegion(env, a, 0, n, out);
    return 1;
}

static void release(JNIEnv *env, jobject *ref) {
    if (*ref != NULL) {
        (*env)->DeleteGlobalRef(env, *ref);
        *ref = NULL;
    }
}

static int isUnset(double v) {
    return v <= UNSET_VALUE + 0.5;
}

static float clampf(float v, float lo, float hi) {
    return v < lo ? lo : (v > hi ? hi : v);
}

/* ---- projection: Web Mercator in world pixels at the camera zoom, north up ---- */

static double worldSize(double zoom) {
    return TILE_SIZE * pow(2.0, zoom);
}

static double mercX(double lon) {
    return (lon + 180.0) / 360.0;
}

static double mercY(double lat) {
    double s = sin(lat * M_PI / 180.0);
    return 0.5 - log((1 + s) / (1 - s)) / (4 * M_PI);
}

static double lonOf(double x) {
    return x * 360.0 - 180.0;
}

static double latOf(double y) {
    return 90.0 - 360.0 * atan(exp((y - 0.5) * 2 * M_PI)) / M_PI;
}

static void anchor(Map *m, double *ax, double *ay) {
    *ax = m->refEnabled ? m->refX : m->width / 2.0;
    *ay = m->refEnabled ? m->refY : m->height / 2.0;
}

static void toScreen(Map *m, double lat, double lon, double *x, double *y) {
    double ws = worldSize(m->zoom), ax, ay;
    anchor(m, &ax, &ay);
    *x = (mercX(lon) - mercX(m->lon)) * ws + ax;
    *y = (mercY(lat) - mercY(m->lat)) * ws + ay;
}

static void fromScreen(Map *m, double x, double y, double *lat, double *lon) {
    double ws = worldSize(m->zoom), ax, ay;
    anchor(m, &ax, &ay);
    *lon = lonOf(mercX(m->lon) + (x - ax) / ws);
    *lat = latOf(mercY(m->lat) + (y - ay) / ws);
}

static double wrapLon(double lon) {
    while (lon >= 180.0) lon -= 360.0;
    while (lon < -180.0) lon += 360.0;
    return lon;
}

static float wrapHeading(float h) {
    while (h >= 360.0f) h -= 360.0f;
    while (h < 0.0f) h += 360.0f;
    return h;
}

/* ---- layers and their tiles ---- */

static TileRec *tileById(Map *m, int id) {
    for (int i = 0; i < m->ntiles; i++)
        if (m->tiles[i].id == id) return &m->tiles[i];
    return NULL;
}

static void dropHeld(JNIEnv *env, Layer *l, int i) {
    callVoid(env, l->provider, "disinterest", "(III)V", l->held[i].z, l->held[i].x, l->held[i].y);
    release(env, &l->held[i].tile);
    l->held[i] = l->held[--l->nheld];
}

static void dropAllHeld(JNIEnv *env, Layer *l) {
    while (l->nheld > 0) dropHeld(env, l, l->nheld - 1);
}

static void interest(JNIEnv *env, Layer *l, Held *h) {
    jobject tile = callObject(env, l->provider, "interest", "(III)Lcom/evridor/map3d/model/Tile;", h->z, h->x, h->y);
    h->tile = tile != NULL ? (*env)->NewGlobalRef(env, tile) : NULL;
}

/* asks the layer for the tiles now in view and lets go of the ones that left it */
static void refreshLayer(JNIEnv *env, Map *m, Layer *l) {
    int z = (int) floor(m->zoom);
    z = z > l->maxZoom ? l->maxZoom : z;    /* zoomed in past the layer's tiles: its deepest ones show */
    if (!l->visible || m->width <= 0 || m->height <= 0 || z < l->minZoom) {
        dropAllHeld(env, l);
        return;
    }
    int n = 1 << z;
    double lat0, lon0, lat1, lon1;
    fromScreen(m, 0, 0, &lat0, &lon0);
    fromScreen(m, m->width, m->height, &lat1, &lon1);
    int x0 = (int) floor(mercX(lon0) * n), x1 = (int) floor(mercX(lon1) * n);
    int y0 = (int) floor(mercY(lat0) * n), y1 = (int) floor(mercY(lat1) * n);
    x0 = x0 < 0 ? 0 : x0; y0 = y0 < 0 ? 0 : y0;
    x1 = x1 >= n ? n - 1 : x1; y1 = y1 >= n ? n - 1 : y1;
    for (int i = l->nheld - 1; i >= 0; i--) {
        Held *h = &l->held[i];
        if (h->z != z || h->x < x0 || h->x > x1 || h->y < y0 || h->y > y1) dropHeld(env, l, i);
    }
    int count = 0;
    for (int y = y0; y <= y1; y++) {
        for (int x = x0; x <= x1 && count < MAX_TILES_IN_VIEW; x++, count++) {
            int held = 0;
            for (int i = 0; i < l->nheld; i++)
                if (l->held[i].x == x && l->held[i].y == y && l->held[i].z == z) held = 1;
            if (held) continue;
            GROW(l->held, l->nheld);
            Held *h = &l->held[l->nheld++];
            h->x = x; h->y = y; h->z = z; h->tile = NULL;
            interest(env, l, h);
            if ((*env)->ExceptionCheck(env)) return;
        }
    }
}

static Layer *layerById(Map *m, int id) {
    for (int i = 0; i < m->nlayers; i++)
        if (m->layers[i].id == id) return &m->layers[i];
    return NULL;
}

/* ---- pins and bubbles ---- */

static Pin *pinById(Map *m, int id) {
    for (int i = 0; i < m->npins; i++)
        if (m->pins[i].id == id) return &m->pins[i];
    return NULL;
}

/* where a pin's bubble points: its bubble anchor, else the top middle of its image */
static void bubblePoint(Map *m, Pin *p, double *x, double *y) {
    toScreen(m, p->lat, p->lon, x, y);
    if (p->hasBubbleAnchor) {
        *x += (p->bx - p->ax) * p->w;
        *y += (p->by - p->ay) * p->h;
    } else {
        *x += (0.5 - p->ax) * p->w;
        *y -= p->ay * p->h;
    }
}

static void hideBubble(JNIEnv *env, Map *m) {
    Pin *p = pinById(m, m->shownPin);
    m->shownPin = 0;
    if (p != NULL) callVoid(env, p->bubble, "hide", "()V");
    if (m->incidentBubble != NULL) {
        callVoid(env, m->incidentBubble, "hide", "()V");
        release(env, &m->incidentBubble);
    }
}

static void showBubble(JNIEnv *env, Map *m, Pin *p) {
    if (m->shownPin != 0 && m->shownPin != p->id) hideBubble(env, m);
    if (p->bubble == NULL && m->resolver != NULL) {
        jobject b = callObject(env, m->resolver, "getPinBubble", "(DD)Lcom/evridor/map3d/model/Bubble;", p->lat, p->lon);
        if (b != NULL) p->bubble = (*env)->NewGlobalRef(env, b);
    }
    if (p->bubble == NULL) return;
    double x, y;
    bubblePoint(m, p, &x, &y);
    if (callVoid(env, p->bubble, "show", "(FFI)V", (float) x, (float) y, 0)) m->shownPin = p->id;
}

static void removePinAt(JNIEnv *env, Map *m, int i) {
    Pin *p = &m->pins[i];
    if (m->shownPin == p->id) hideBubble(env, m);
    callVoid(env, p->bubble, "remove", "()V");
    release(env, &p->bubble);
    m->pins[i] = m->pins[--m->npins];
}

/* ---- camera ---- */

static void debugInfo(JNIEnv *env, Map *m) {
    if (!m->debug || m->surface == NULL) return;
    char text[160];
    snprintf(text, sizeof text, "lat %.6f lon %.6f zoom %.2f heading %.1f tilt %.1f", m->lat, m->lon, m->zoom,
             m->heading, m->tilt);
    callVoid(env, m->surface, "setDebugInfo", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, text));
}

static void cameraChanged(JNIEnv *env, Map *m) {
    if (m->atomic > 0) {
        m->dirty = 1;
        return;
    }
    m->dirty = 0;
    if (!callVoid(env, m->self, "onCameraUpdate", "(DDFFF)V", m->lat, m->lon, m->zoom, m->heading, m->tilt)) return;
    for (int i = 0; i < m->nlayers; i++) refreshLayer(env, m, &m->layers[i]);
    loadTraffic(m);
    Pin *p = pinById(m, m->shownPin);
    if (p != NULL) {
        double x, y;
        bubblePoint(m, p, &x, &y);
        callVoid(env, p->bubble, "update", "(FFI)V", (float) x, (float) y, 0);
    }
    debugInfo(env, m);
}

static void setCenter(Map *m, double lat, double lon) {
    m->lat = lat > MAX_LATITUDE ? MAX_LATITUDE : (lat < -MAX_LATITUDE ? -MAX_LATITUDE : lat);
    m->lon = wrapLon(lon);
}

/* moves the camera so the map point under screen (fromX, fromY) comes under (toX, toY) */
static void panBy(Map *m, double fromX, double fromY, double toX, double toY) {
    double ax, ay, lat, lon;
    anchor(m, &ax, &ay);
    fromScreen(m, ax - (toX - fromX), ay - (toY - fromY), &lat, &lon);
    setCenter(m, lat, lon);
}

/* ---- optional layers, Doppler, tips ---- */

static void sendOptionalLayers(JNIEnv *env, Map *m) {
    const char *names[3] = {"Traffic", "Weather", "Satellite"};
    int flags[3] = {m->traffic, m->doppler, m->satellite};
    jbyte data[64];
    memset(data, 0, sizeof data);
    int j = 4;
    data[0] = 3;
    for (int i = 0; i < 3; i++) {
        int len = (int) strlen(names[i]);
        data[j] = (jbyte) flags[i];
        data[j + 1] = (jbyte) len;
        memcpy(&data[j + 5], names[i], len);
        j += 5 + len;
    }
    jbyteArray a = (*env)->NewByteArray(env, j);
    (*env)->SetByteArrayRegion(env, a, 0, j, data);
    callVoid(env, m->self, "onOptionalLayerUpdated", "([B)V", a);
}

/* legend colours as the toolbar reads them: blue, green, red in the top three bytes */
static int legendColor(int r, int g, int b) {
    return (b << 24) | (g << 16) | (r << 8) | 0xFF;
}

static void setDoppler(JNIEnv *env, Map *m, int show) {
    m->doppler = show;
    if (m->surface == NULL) return;
    if (!show) {
        callVoid(env, m->surface, "hideMapLenged", "()V");
        return;
    }
    if (!m->legendSent) {
        const char *bars[3] = {"Rain", "Snow", "Mixed"};
        int colors[3][3][3] = {{{0, 200, 0}, {255, 255, 0}, {255, 0, 0}},
                               {{150, 200, 255}, {60, 120, 255}, {0, 0, 200}},
                               {{255, 180, 220}, {230, 90, 180}, {150, 0, 120}}};
        for (int i = 0; i < 3; i++) {
            int bar = callInt(env, m->surface, "addMapLengedBar", "(Ljava/lang/String;)I", (*env)->NewStringUTF(env, bars[i]));
            for (int c = 0; c < 3; c++)
                callVoid(env, m->surface, "addMapLengedColor", "(II)V", bar,
                         legendColor(colors[i][c][0], colors[i][c][1], colors[i][c][2]));
        }
        m->legendSent = 1;
    }
    callVoid(env, m->surface, "showMapLenged", "()V");
    callVoid(env, m->surface, "updateTimestampLabel", "(I)V", (int) (time(NULL) - GPS_EPOCH));
}

/* ---- the traffic layer's data ---- */

/* the body of GET path from the context's server, in buf (size n); its length, -1 on failure */
static int httpGet(Map *m, const char *path, char *buf, int n) {
    char host[128], port[16], request[256];
    int p = standin_context_server(m->ltk, host, sizeof host);
    if (p == 0) return -1;
    snprintf(port, sizeof port, "%d", p);
    struct addrinfo hints, *ai;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &ai) != 0) return -1;
    int fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
    struct timeval timeout = {2, 0};
    if (fd >= 0) {
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &timeout, sizeof timeout);
    }
    if (fd < 0 || connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
        if (fd >= 0) close(fd);
        freeaddrinfo(ai);
        return -1;
    }
    freeaddrinfo(ai);
    int len = snprintf(request, sizeof request, "GET %s HTTP/1.1\r\nHost: %s\r\nConnection: close\r\n\r\n", path, host);
    if (write(fd, request, len) != len) {
        close(fd);
        return -1;
    }
    int got = 0, r;
    while (got < n - 1 && (r = read(fd, buf + got, n - 1 - got)) > 0) got += r;
    close(fd);
    buf[got] = 0;
    char *body = strstr(buf, "\r\n\r\n");
    if (strncmp(buf, "HTTP/1.1 200", 12) != 0 || body == NULL) return -1;
    body += 4;
    len = got - (int) (body - buf);
    memmove(buf, body, len + 1);
    return len;
}

static void addIncidents(Map *m, char *text) {
    char *rest = NULL;
    for (char *line = strtok_r(text, "\n", &rest); line != NULL; line = strtok_r(NULL, "\n", &rest)) {
        char *f[7];
        int k = 0;
        for (char *c = line; k < 7; c++) {
            f[k++] = c;
            c = strchr(c, '|');
            if (c == NULL) break;
            *c = 0;
        }
        if (k < 7) continue;
        int known = 0;
        for (int i = 0; i < m->nincidents; i++) known |= strcmp(m->incidents[i].id, f[0]) == 0;
        if (known) continue;
        GROW(m->incidents, m->nincidents);
        Incident *in = &m->incidents[m->nincidents++];
        snprintf(in->id, sizeof in->id, "%s", f[0]);
        in->lat = atof(f[1]);
        in->lon = atof(f[2]);
        in->severity = atoi(f[3]);
        in->delay = atoi(f[4]);
        snprintf(in->road, sizeof in->road, "%s", f[5]);
        snprintf(in->description, sizeof in->description, "%s", f[6]);
    }
}

/* loads the traffic data of the tiles in view that the layer does not hold yet */
static void loadTraffic(Map *m) {
    if (!m->traffic || m->zoom < TRAFFIC_MIN_ZOOM || m->width <= 0 || m->height <= 0) return;
    int n = 1 << TRAFFIC_ZOOM, count = 0;
    double lat0, lon0, lat1, lon1;
    fromScreen(m, 0, 0, &lat0, &lon0);
    fromScreen(m, m->width, m->height, &lat1, &lon1);
    for (int y = (int) floor(mercY(lat0) * n); y <= (int) floor(mercY(lat1) * n); y++) {
        for (int x = (int) floor(mercX(lon0) * n); x <= (int) floor(mercX(lon1) * n) && count < MAX_TRAFFIC_TILES; x++) {
            int key = x * n + y;
            if (hasId(m->trafficTiles, m->ntrafficTiles, key)) continue;
            char path[64], body[8192];
            snprintf(path, sizeof path, "/traffic/%d/%d/%d", TRAFFIC_ZOOM, x, y);
            count++;
            if (httpGet(m, path, body, sizeof body) < 0) continue;
            addId(&m->trafficTiles, &m->ntrafficTiles, key);
            addIncidents(m, body);
        }
    }
}

/* ---- taps ---- */

/* whether (x, y) is on an image of w by h anchored (ax, ay) at screen point (px, py), or within
 * half the touch slop of it */
static int onImage(double x, double y, double px, double py, double w, double h, double ax, double ay) {
    double left = px - ax * w - TOUCH_SLOP / 2, top = py - ay * h - TOUCH_SLOP / 2;
    return x >= left && x <= left + w + TOUCH_SLOP && y >= top && y <= top + h + TOUCH_SLOP;
}

static int pinHit(Map *m, Pin *p, double x, double y) {
    double px, py;
    toScreen(m, p->lat, p->lon, &px, &py);
    return onImage(x, y, px, py, p->w, p->h, p->ax, p->ay);
}

static double segmentDistance(double x, double y, double x0, double y0, double x1, double y1) {
    double dx = x1 - x0, dy = y1 - y0, len = dx * dx + dy * dy;
    double t = len > 0 ? ((x - x0) * dx + (y - y0) * dy) / len : 0;
    t = t < 0 ? 0 : (t > 1 ? 1 : t);
    double cx = x0 + t * dx - x, cy = y0 + t * dy - y;
    return sqrt(cx * cx + cy * cy);
}

static void tap(JNIEnv *env, Map *m, double x, double y) {
    if (m->hasAvatar) {
        double ax, ay;
        toScreen(m, m->avatarLat, m->avatarLon, &ax, &ay);
        if (fabs(ax - x) <= TOUCH_SLOP && fabs(ay - y) <= TOUCH_SLOP) {
            callVoid(env, m->self, "onAvatarClicked", "(DD)V", m->avatarLat, m->avatarLon);
            return;
        }
    }
    Pin *hit = NULL;
    for (int i = 0; i < m->npins; i++) {
        Pin *p = &m->pins[i];
        if (pinHit(m, p, x, y) && (hit == NULL || p->zOrder > hit->zOrder || (p->zOrder == hit->zOrder && p->id > hit->id)))
            hit = p;
    }
    if (hit != NULL) {
        int id = hit->id;
        if (!callVoid(env, m->self, "onPinClicked", "(I)V", id)) return;
        hit = pinById(m, id);    /* the listener may have changed the pins */
        if (hit != NULL) showBubble(env, m, hit);
        return;
    }
    hideBubble(env, m);
    for (int i = 0; m->traffic && i < m->nincidents; i++) {
        Incident *in = &m->incidents[i];
        double ix, iy;
        toScreen(m, in->lat, in->lon, &ix, &iy);
        if (!onImage(x, y, ix, iy, INCIDENT_SIZE, INCIDENT_SIZE, 0.5, 0.5)) continue;
        jlong now = (jlong) (time(NULL) - GPS_EPOCH);   /* GPS seconds; it ends when its delay is over */
        jobject b = callObject(env, m->resolver, "getTrafficIncidentBubble",
                               "(IIJJJLjava/lang/String;Ljava/lang/String;DD)Lcom/evridor/map3d/model/Bubble;", 0,
                               in->severity, now, now, now + in->delay, (*env)->NewStringUTF(env, in->description),
                               (*env)->NewStringUTF(env, in->road), in->lat, in->lon);
        if (b != NULL && callVoid(env, b, "show", "(FFI)V", (float) ix, (float) (iy - INCIDENT_SIZE / 2), 0))
            m->incidentBubble = (*env)->NewGlobalRef(env, b);
        callVoid(env, m->self, "onTrafficIncidentPinClicked", "(DD)V", in->lat, in->lon);
        return;
    }
    for (int i = 0; i < m->nlayers; i++) {
        Layer *l = &m->layers[i];
        for (int j = 0; j < l->nheld; j++) {
            if (l->held[j].tile == NULL) continue;
            TileRec *t = tileById(m, getIntField(env, l->held[j].tile, "id"));
            for (int k = 0; t != NULL && k < t->count; k++) {
                Marker *mk = &t->markers[k];
                double mx, my;
                toScreen(m, mk->lat, mk->lon, &mx, &my);
                if (onImage(x, y, mx, my, mk->w, mk->h, mk->ax, mk->ay)) {
                    callVoid(env, m->self, "onMarkerClicked", "(I)V", mk->markerId);
                    return;
                }
            }
        }
    }
    int ids[64], n = 0;
    for (int i = 0; i < m->nlines && n < 64; i++) {
        Line *l = &m->lines[i];
        double reach = l->width / 2 > TOUCH_SLOP / 2 ? l->width / 2 : TOUCH_SLOP / 2;
        for (int j = 0; l->visible && j + 1 < l->n; j++) {
            double x0, y0, x1, y1;
            toScreen(m, l->pts[2 * j], l->pts[2 * j + 1], &x0, &y0);
            toScreen(m, l->pts[2 * j + 2], l->pts[2 * j + 3], &x1, &y1);
            if (segmentDistance(x, y, x0, y0, x1, y1) <= reach) {
                ids[n++] = l->id;
                break;
            }
        }
    }
    if (n > 0) {
        jintArray a = (*env)->NewIntArray(env, n);
        (*env)->SetIntArrayRegion(env, a, 0, n, ids);
        if (callBoolean(env, m->self, "onSingleTap", "(FF[I)Z", (float) x, (float) y, a)) return;
    }
    double lat, lon;
    fromScreen(m, x, y, &lat, &lon);
    callVoid(env, m->self, "onTap", "(DD)V", lat, lon);
}

static jint gesture(JNIEnv *env, Map *m, jint type, jint state, jfloat scale, jfloat rotation, jfloat tiltY,
                    jfloat x, jfloat y, jfloat viewW, jfloat viewH) {
    if (m == NULL || !m->created) return 0;
    if (viewW > 0 && viewH > 0) {
        m->width = (int) viewW;
        m->height = (int) viewH;
    }
    switch (type) {
    case G_MOVE:
        if (state == S_CHANGED) {
            panBy(m, m->gx, m->gy, x, y);
            /* a pan moves the camera off the followed location: MVCLT_LOCATION (0) */
            callVoid(env, m->self, "onCameraLimited", "(I)V", 0);
        }
        if (state == S_BEGAN || state == S_CHANGED) {
            m->gx = x;
            m->gy = y;
        }
        if (state != S_CHANGED) return 1;
        break;
    case G_SCALE:
        if (state == S_BEGAN) m->gZoom = m->zoom;
        if (scale <= 0) return 1;
        m->zoom = clampf(m->gZoom + (float) (log(scale) / log(2.0)), MIN_ZOOM, MAX_ZOOM);
        break;
    case G_ROTATE:
        if (state == S_BEGAN) {
            m->gStart = rotation;
            m->gHeading = m->heading;
        }
        m->heading = wrapHeading(m->gHeading + (rotation - m->gStart));
        break;
    case G_TILT:
        if (state == S_BEGAN) {
            m->gStart = tiltY;
            m->gTilt = m->tilt;
        }
        m->tilt = clampf(m->gTilt + (tiltY - m->gStart) * TILT_DEGREES_PER_PIXEL, 0.0f, 90.0f);
        break;
    case G_TAP:
        tap(env, m, x, y);
        return 1;
    case G_DOUBLE_TAP:
        m->zoom = clampf(m->zoom + 1, MIN_ZOOM, MAX_ZOOM);
        break;
    case G_TWO_FINGER_TAP:
        m->zoom = clampf(m->zoom - 1, MIN_ZOOM, MAX_ZOOM);
        break;
    default:
        return 0;
    }
    cameraChanged(env, m);
    return 1;
}

/* ---- NativeMapController ---- */

#define NMC(name) Java_com_evridor_map3d_internal_jni_NativeMapController_##name
#define MAP Map *m = mapOf(env, thiz)

JNIEXPORT void JNICALL NMC(createMapContext)(JNIEnv *env, jobject thiz, jint ltkContext) {
    for (int i = 0; i < MAX_MAPS; i++) {
        if (!maps[i].used) {
            memset(&maps[i], 0, sizeof(Map));
            maps[i].used = 1;
            maps[i].ltk = ltkContext;
            maps[i].self = (*env)->NewGlobalRef(env, thiz);
            maps[i].nextId = 1;
            maps[i].zoom = MIN_ZOOM;
            setIntField(env, thiz, "mNativeContext", i + 1);
            return;
        }
    }
}

JNIEXPORT void JNICALL NMC(destroyMapContext)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m == NULL) return;
    while (m->npins > 0) removePinAt(env, m, m->npins - 1);
    for (int i = 0; i < m->nlayers; i++) {
        dropAllHeld(env, &m->layers[i]);
        release(env, &m->layers[i].provider);
        free(m->layers[i].held);
    }
    for (int i = 0; i < m->nlines; i++) free(m->lines[i].pts);
    for (int i = 0; i < m->ntiles; i++) free(m->tiles[i].markers);
    free(m->pins); free(m->lines); free(m->layers); free(m->tiles);
    free(m->circles); free(m->rects); free(m->textures);
    free(m->trafficTiles); free(m->incidents);
    if (m->surface != NULL) setIntField(env, m->surface, "mNativeSurfaceViewContext", 0);
    release(env, &m->surface);
    release(env, &m->resolver);
    release(env, &m->self);
    m->used = 0;
    setIntField(env, thiz, "mNativeContext", 0);
}

JNIEXPORT void JNICALL NMC(createMap)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jdouble tilt,
        jint maxCachedTiles, jint maxRequests, jint zorderLevel, jboolean antiAliasing, jboolean anisotropic,
        jboolean cleanMetadata, jint fontMagnifier, jstring cacheDir, jstring resourceDir, jstring language,
        jobject surfaceController, jobject surface, jobject surfaceTexture, jobject activity, jobject appContext) {
    MAP;
    if (m == NULL || m->created) return;
    setCenter(m, lat, lon);
    m->tilt = clampf((float) tilt, 0.0f, 90.0f);
    if (surfaceController != NULL && getIntField(env, surfaceController, "mNativeSurfaceViewContext") == 0) {
        m->surface = (*env)->NewGlobalRef(env, surfaceController);
        setIntField(env, surfaceController, "mNativeSurfaceViewContext", (int) (m - maps) + 1);
    }
    m->created = 1;
    if (!callVoid(env, thiz, "onMapCreated", "()V")) return;
    if (!callVoid(env, thiz, "onMapReady", "()V")) return;
    sendOptionalLayers(env, m);
}

JNIEXPORT void JNICALL NMC(onSurfaceUpdated)(JNIEnv *env, jobject thiz, jobject surface) {
}

JNIEXPORT void JNICALL NMC(setBackground)(JNIEnv *env, jobject thiz, jboolean background) {
}

JNIEXPORT void JNICALL NMC(masterClear)(JNIEnv *env, jobject thiz) {
    /* no map data cached: the stand-in fetches only the traffic layer's incidents, kept per map */
}

JNIEXPORT void JNICALL NMC(configureMetadata)(JNIEnv *env, jobject thiz, jint type, jboolean enabled) {
}

JNIEXPORT void JNICALL NMC(setFontScale)(JNIEnv *env, jobject thiz, jfloat scale) {
}

JNIEXPORT void JNICALL NMC(setNavigationMode)(JNIEnv *env, jobject thiz, jboolean enabled) {
}

JNIEXPORT void JNICALL NMC(prefetch__DDFFF)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jfloat zoom,
        jfloat heading, jfloat tilt) {
    /* nothing to fetch */
}

JNIEXPORT void JNICALL NMC(prefetch___3DDDF)(JNIEnv *env, jobject thiz, jdoubleArray points, jdouble length,
        jdouble width, jfloat zoom) {
    /* nothing to fetch */
}

/* camera */

JNIEXPORT void JNICALL NMC(setCamera)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jfloat zoom,
        jfloat heading, jfloat tilt, jboolean animated, jint duration, jint interpolator, jint animationId) {
    MAP;
    if (m == NULL) return;
    if (!isUnset(lat) && !isUnset(lon)) setCenter(m, lat, lon);
    if (!isUnset(zoom)) m->zoom = clampf(zoom, MIN_ZOOM, MAX_ZOOM);
    if (!isUnset(heading)) m->heading = wrapHeading(heading);
    if (!isUnset(tilt)) m->tilt = clampf(tilt, 0.0f, 90.0f);
    cameraChanged(env, m);
    if (animated) callVoid(env, thiz, "onCameraAnimationDone", "(II)V", animationId, ANIMATION_STATUS_FINISHED);
}

JNIEXPORT jboolean JNICALL NMC(getCamera)(JNIEnv *env, jobject thiz, jdoubleArray lat, jdoubleArray lon,
        jfloatArray zoom, jfloatArray heading, jfloatArray tilt) {
    MAP;
    if (m == NULL) return JNI_FALSE;
    putDouble(env, lat, m->lat);
    putDouble(env, lon, m->lon);
    putFloat(env, zoom, m->zoom);
    putFloat(env, heading, m->heading);
    putFloat(env, tilt, m->tilt);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL NMC(stopAnimations)(JNIEnv *env, jobject thiz, jint types) {
    /* camera moves are applied at once, so none is running */
}

JNIEXPORT void JNICALL NMC(beginAtomicUpdate)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m != NULL) m->atomic++;
}

JNIEXPORT void JNICALL NMC(endAtomicUpdate)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m == NULL || m->atomic == 0) return;
    if (--m->atomic == 0 && m->dirty) cameraChanged(env, m);
}

JNIEXPORT void JNICALL NMC(setReferenceCenter)(JNIEnv *env, jobject thiz, jfloat x, jfloat y) {
    MAP;
    if (m == NULL) return;
    m->refX = x;
    m->refY = y;
}

JNIEXPORT void JNICALL NMC(enableReferenceCenter)(JNIEnv *env, jobject thiz, jboolean enabled) {
    MAP;
    if (m != NULL) m->refEnabled = enabled;
}

JNIEXPORT jboolean JNICALL NMC(fromScreenPosition)(JNIEnv *env, jobject thiz, jint x, jint y, jdoubleArray lat,
        jdoubleArray lon) {
    MAP;
    if (m == NULL || m->width <= 0 || m->height <= 0) return JNI_FALSE;
    double la, lo;
    fromScreen(m, x, y, &la, &lo);
    putDouble(env, lat, la);
    putDouble(env, lon, lo);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL NMC(toScreenPosition)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jintArray x,
        jintArray y) {
    MAP;
    if (m == NULL || m->width <= 0 || m->height <= 0) return JNI_FALSE;
    double sx, sy;
    toScreen(m, lat, lon, &sx, &sy);
    putInt(env, x, (int) lround(sx));
    putInt(env, y, (int) lround(sy));
    return JNI_TRUE;
}

JNIEXPORT jdouble JNICALL NMC(metersPerPixel)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m == NULL) return 0;
    return EARTH_CIRCUMFERENCE * cos(m->lat * M_PI / 180.0) / worldSize(m->zoom);
}

/* the camera (from center, zoom, heading and tilt) that puts (lat, lon) at view point (vx, vy) */
JNIEXPORT void JNICALL NMC(createCamera__DDFFFIIII_3D_3D_3F_3F_3F)(JNIEnv *env, jobject thiz, jdouble lat,
        jdouble lon, jfloat zoom, jfloat heading, jfloat tilt, jint width, jint height, jint vx, jint vy,
        jdoubleArray outLat, jdoubleArray outLon, jfloatArray outZoom, jfloatArray outHeading, jfloatArray outTilt) {
    MAP;
    if (m == NULL) return;
    double la = isUnset(lat) || isUnset(lon) ? m->lat : lat, lo = isUnset(lat) || isUnset(lon) ? m->lon : lon;
    float z = isUnset(zoom) ? m->zoom : clampf(zoom, MIN_ZOOM, MAX_ZOOM);
    double ws = worldSize(z);
    double cx = mercX(lo) - (vx - width / 2.0) / ws, cy = mercY(la) - (vy - height / 2.0) / ws;
    putDouble(env, outLat, latOf(cy));
    putDouble(env, outLon, wrapLon(lonOf(cx)));
    putFloat(env, outZoom, z);
    putFloat(env, outHeading, heading);
    putFloat(env, outTilt, tilt);
}

/* the camera that shows the box (top-left, bottom-right) in a view of width by height pixels */
JNIEXPORT void JNICALL NMC(createCamera__IIFDDDD_3D_3D_3F_3F_3F)(JNIEnv *env, jobject thiz, jint width, jint height,
        jfloat cameraAngle, jdouble topLat, jdouble leftLon, jdouble bottomLat, jdouble rightLon,
        jdoubleArray outLat, jdoubleArray outLon, jfloatArray outZoom, jfloatArray outHeading, jfloatArray outTilt) {
    MAP;
    double x0 = mercX(leftLon), x1 = mercX(rightLon), y0 = mercY(topLat), y1 = mercY(bottomLat);
    double dx = fabs(x1 - x0), dy = fabs(y1 - y0);
    float z = MAX_ZOOM;
    if (width > 0 && height > 0 && (dx > 0 || dy > 0)) {
        double zx = dx > 0 ? log(width / (dx * TILE_SIZE)) / log(2.0) : MAX_ZOOM;
        double zy = dy > 0 ? log(height / (dy * TILE_SIZE)) / log(2.0) : MAX_ZOOM;
        z = clampf((float) (zx < zy ? zx : zy), MIN_ZOOM, MAX_ZOOM);
    }
    putDouble(env, outLat, latOf((y0 + y1) / 2));
    putDouble(env, outLon, lonOf((x0 + x1) / 2));
    putFloat(env, outZoom, z);
    putFloat(env, outHeading, 0.0f);
    putFloat(env, outTilt, m != NULL ? m->tilt : 90.0f);
}

/* from a center and a zoom: the camera is that center and zoom */
JNIEXPORT void JNICALL NMC(createCamera__DDDIIFFFFFF_3D_3D_3F_3F_3F)(JNIEnv *env, jobject thiz, jdouble lat,
        jdouble lon, jdouble zoomLevel, jint width, jint height, jfloat cameraZoom, jfloat heading, jfloat tilt,
        jfloat fov, jfloat nearClip, jfloat farClip, jdoubleArray outLat, jdoubleArray outLon, jfloatArray outZoom,
        jfloatArray outHeading, jfloatArray outTilt) {
    putDouble(env, outLat, lat);
    putDouble(env, outLon, lon);
    putFloat(env, outZoom, clampf((float) zoomLevel, MIN_ZOOM, MAX_ZOOM));
    putFloat(env, outHeading, heading);
    putFloat(env, outTilt, tilt);
}

JNIEXPORT void JNICALL NMC(createCamera__IIFDDDDDDDD_3D_3D_3F_3F_3F)(JNIEnv *env, jobject thiz, jint width,
        jint height, jfloat zoomLevel, jdouble lat, jdouble lon, jdouble range, jdouble nearClip, jdouble farClip,
        jdouble heading, jdouble tilt, jdouble fov, jdoubleArray outLat, jdoubleArray outLon, jfloatArray outZoom,
        jfloatArray outHeading, jfloatArray outTilt) {
    putDouble(env, outLat, lat);
    putDouble(env, outLon, lon);
    putFloat(env, outZoom, clampf(zoomLevel, MIN_ZOOM, MAX_ZOOM));
    putFloat(env, outHeading, (float) heading);
    putFloat(env, outTilt, (float) tilt);
}

JNIEXPORT jint JNICALL NMC(handleViewGesture)(JNIEnv *env, jobject thiz, jint type, jint state, jfloat scale,
        jfloat rotation, jfloat tilt, jfloat x, jfloat y, jfloat vx, jfloat vy, jfloat scaleVelocity,
        jfloat rotationVelocity, jfloat viewW, jfloat viewH) {
    return gesture(env, mapOf(env, thiz), type, state, scale, rotation, tilt, x, y, viewW, viewH);
}

/* GPS mode, avatar, compass */

JNIEXPORT void JNICALL NMC(setGpsMode)(JNIEnv *env, jobject thiz, jint mode) {
}

JNIEXPORT void JNICALL NMC(setAvatarLocation)(JNIEnv *env, jobject thiz, jobject location) {
    MAP;
    if (m == NULL || location == NULL) return;
    m->avatarLat = callDouble(env, location, "getLatitude");
    m->avatarLon = callDouble(env, location, "getLongitude");
    m->hasAvatar = !(*env)->ExceptionCheck(env);
}

JNIEXPORT void JNICALL NMC(setAvatarMode)(JNIEnv *env, jobject thiz, jint mode) {
}

JNIEXPORT void JNICALL NMC(setAvatarScale)(JNIEnv *env, jobject thiz, jfloat scale) {
}

JNIEXPORT void JNICALL NMC(setPosition)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon) {
}

JNIEXPORT void JNICALL NMC(setCompassEnabled)(JNIEnv *env, jobject thiz, jboolean enabled) {
    MAP;
    if (m != NULL) m->compassEnabled = enabled;
}

JNIEXPORT void JNICALL NMC(setCompassPosition)(JNIEnv *env, jobject thiz, jfloat x, jfloat y) {
    MAP;
    if (m == NULL) return;
    m->compassX = x;
    m->compassY = y;
    m->compassSet = 1;
}

JNIEXPORT void JNICALL NMC(setCompassIcons)(JNIEnv *env, jobject thiz, jstring day, jstring night) {
}

/* left, top, right, bottom; an empty box while the compass is off or has no position */
JNIEXPORT void JNICALL NMC(getCompassBoundingBox)(JNIEnv *env, jobject thiz, jfloatArray box) {
    MAP;
    float b[4] = {0, 0, -1, -1};
    if (m != NULL && m->compassEnabled && m->compassSet) {
        b[0] = m->compassX - COMPASS_SIZE / 2;
        b[1] = m->compassY - COMPASS_SIZE / 2;
        b[2] = m->compassX + COMPASS_SIZE / 2;
        b[3] = m->compassY + COMPASS_SIZE / 2;
    }
    if (box != NULL && (*env)->GetArrayLength(env, box) >= 4) (*env)->SetFloatArrayRegion(env, box, 0, 4, b);
}

/* pins */

JNIEXPORT jint JNICALL NMC(addPin)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jfloat selectedWidth,
        jfloat selectedHeight, jfloat width, jfloat height, jbyteArray image, jbyteArray selectedImage,
        jfloatArray imageAnchor, jfloatArray imageBubbleAnchor, jfloatArray selectedAnchor,
        jfloatArray selectedBubbleAnchor, jint radius, jint unused1, jint radiusColor, jint unused2, jobject bubble,
        jfloat shadowWidth, jfloat shadowHeight, jbyteArray shadowImage, jfloatArray shadowAnchor, jfloat calloutWidth,
        jfloat calloutHeight, jbyteArray calloutImage, jfloatArray calloutAnchor, jint zOrder) {
    MAP;
    if (m == NULL) return 0;
    GROW(m->pins, m->npins);
    Pin *p = &m->pins[m->npins++];
    memset(p, 0, sizeof(Pin));
    p->id = m->nextId++;
    p->lat = lat;
    p->lon = lon;
    p->w = width;
    p->h = height;
    p->zOrder = zOrder;
    float a[2];
    if (floatsAt(env, imageAnchor, a, 2)) {
        p->ax = a[0];
        p->ay = a[1];
    } else {
        p->ax = 0.5f;
        p->ay = 1.0f;
    }
    if (floatsAt(env, imageBubbleAnchor, a, 2)) {
        p->bx = a[0];
        p->by = a[1];
        p->hasBubbleAnchor = 1;
    }
    p->bubble = bubble != NULL ? (*env)->NewGlobalRef(env, bubble) : NULL;
    return p->id;
}

JNIEXPORT void JNICALL NMC(removePin)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    if (m == NULL) return;
    for (int i = 0; i < m->npins; i++)
        if (m->pins[i].id == id) {
            removePinAt(env, m, i);
            return;
        }
}

JNIEXPORT void JNICALL NMC(removeAllPins)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m == NULL) return;
    while (m->npins > 0) removePinAt(env, m, m->npins - 1);
}

JNIEXPORT void JNICALL NMC(selectPin)(JNIEnv *env, jobject thiz, jint id, jboolean selected) {
    MAP;
    Pin *p = m != NULL ? pinById(m, id) : NULL;
    if (p != NULL) p->selected = selected;
}

JNIEXPORT void JNICALL NMC(updatePinPosition)(JNIEnv *env, jobject thiz, jint id, jdouble lat, jdouble lon) {
    MAP;
    Pin *p = m != NULL ? pinById(m, id) : NULL;
    if (p == NULL) return;
    p->lat = lat;
    p->lon = lon;
    if (m->shownPin == id) {
        double x, y;
        bubblePoint(m, p, &x, &y);
        callVoid(env, p->bubble, "update", "(FFI)V", (float) x, (float) y, 0);
    }
}

JNIEXPORT void JNICALL NMC(setPinBubbleResolver)(JNIEnv *env, jobject thiz, jobject resolver) {
    MAP;
    if (m == NULL) return;
    release(env, &m->resolver);
    m->resolver = resolver != NULL ? (*env)->NewGlobalRef(env, resolver) : NULL;
}

/* circles, rectangles, textures: kept by id */

static int addId(int **ids, int *n, int id) {
    GROW(*ids, *n);
    (*ids)[(*n)++] = id;
    return id;
}

static int hasId(int *ids, int n, int id) {
    for (int i = 0; i < n; i++)
        if (ids[i] == id) return 1;
    return 0;
}

static void removeId(int *ids, int *n, int id) {
    for (int i = 0; i < *n; i++)
        if (ids[i] == id) {
            ids[i] = ids[--(*n)];
            return;
        }
}

JNIEXPORT jint JNICALL NMC(addCircle)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jfloat radius,
        jint fill, jint stroke, jint zOrder, jboolean visible) {
    MAP;
    return m == NULL ? 0 : addId(&m->circles, &m->ncircles, m->nextId++);
}

JNIEXPORT void JNICALL NMC(removeCircle)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    if (m != NULL) removeId(m->circles, &m->ncircles, id);
}

JNIEXPORT void JNICALL NMC(removeAllCircles)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m != NULL) m->ncircles = 0;
}

JNIEXPORT void JNICALL NMC(setCircleCenter)(JNIEnv *env, jobject thiz, jint id, jdouble lat, jdouble lon) {
}

JNIEXPORT void JNICALL NMC(setCircleFillColor)(JNIEnv *env, jobject thiz, jint id, jint color) {
}

JNIEXPORT void JNICALL NMC(setCircleRadius)(JNIEnv *env, jobject thiz, jint id, jfloat radius) {
}

JNIEXPORT void JNICALL NMC(setCircleStrokeColor)(JNIEnv *env, jobject thiz, jint id, jint color) {
}

JNIEXPORT void JNICALL NMC(setCircleVisible)(JNIEnv *env, jobject thiz, jint id, jboolean visible) {
}

JNIEXPORT void JNICALL NMC(addTexture)(JNIEnv *env, jobject thiz, jint id, jbyteArray png) {
    MAP;
    if (m != NULL && png != NULL && !hasId(m->textures, m->ntextures, id)) addId(&m->textures, &m->ntextures, id);
}

JNIEXPORT void JNICALL NMC(removeTexture)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    if (m != NULL) removeId(m->textures, &m->ntextures, id);
}

JNIEXPORT void JNICALL NMC(removeAllTextures)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m != NULL) m->ntextures = 0;
}

/* a rectangle needs a texture the map holds or an image of its own */
JNIEXPORT jint JNICALL NMC(addRect2D)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon, jfloat heading,
        jfloat width, jfloat height, jint textureId, jbyteArray png, jboolean visible) {
    MAP;
    if (m == NULL) return 0;
    if (png == NULL && !hasId(m->textures, m->ntextures, textureId)) return 0;
    return addId(&m->rects, &m->nrects, m->nextId++);
}

JNIEXPORT void JNICALL NMC(removeRect2D)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    if (m != NULL) removeId(m->rects, &m->nrects, id);
}

JNIEXPORT void JNICALL NMC(removeAllRect2Ds)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m != NULL) m->nrects = 0;
}

JNIEXPORT void JNICALL NMC(setRect2DSize)(JNIEnv *env, jobject thiz, jint id, jfloat width, jfloat height) {
}

JNIEXPORT void JNICALL NMC(setRect2DVisible)(JNIEnv *env, jobject thiz, jint id, jboolean visible) {
}

JNIEXPORT void JNICALL NMC(updateRect2D)(JNIEnv *env, jobject thiz, jint id, jdouble lat, jdouble lon,
        jfloat heading) {
}

/* polylines (and any geographic shape removed by id) */

static Line *lineById(Map *m, int id) {
    for (int i = 0; i < m->nlines; i++)
        if (m->lines[i].id == id) return &m->lines[i];
    return NULL;
}

JNIEXPORT jint JNICALL NMC(addPolyline)(JNIEnv *env, jobject thiz, jfloat width, jint zOrder, jdoubleArray points,
        jintArray kinds, jintArray endIndexes, jintArray colors, jfloatArray distances, jobjectArray patterns,
        jintArray patternSizes, jint unhighlightColor, jintArray startCap, jintArray endCap, jint outlineColor,
        jbyte outlineWidth) {
    MAP;
    if (m == NULL || points == NULL) return 0;
    int len = (*env)->GetArrayLength(env, points);
    if (len < 4) return 0;
    GROW(m->lines, m->nlines);
    Line *l = &m->lines[m->nlines++];
    memset(l, 0, sizeof(Line));
    l->id = m->nextId++;
    l->n = len / 2;
    l->pts = malloc(sizeof(double) * l->n * 2);
    (*env)->GetDoubleArrayRegion(env, points, 0, l->n * 2, l->pts);
    l->width = width;
    l->visible = 1;
    return l->id;
}

JNIEXPORT void JNICALL NMC(removeGeoGraphics)(JNIEnv *env, jobject thiz, jintArray ids) {
    MAP;
    if (m == NULL || ids == NULL) return;
    int n = (*env)->GetArrayLength(env, ids);
    jint *a = (*env)->GetIntArrayElements(env, ids, NULL);
    for (int k = 0; k < n; k++)
        for (int i = 0; i < m->nlines; i++)
            if (m->lines[i].id == a[k]) {
                free(m->lines[i].pts);
                m->lines[i] = m->lines[--m->nlines];
                break;
            }
    (*env)->ReleaseIntArrayElements(env, ids, a, JNI_ABORT);
}

JNIEXPORT void JNICALL NMC(selectGeoGraphics)(JNIEnv *env, jobject thiz, jint id, jboolean selected) {
    MAP;
    Line *l = m != NULL ? lineById(m, id) : NULL;
    if (l != NULL) l->selected = selected;
}

JNIEXPORT jintArray JNICALL NMC(getSelectedElements)(JNIEnv *env, jobject thiz) {
    MAP;
    int n = 0;
    for (int i = 0; m != NULL && i < m->nlines; i++) n += m->lines[i].selected;
    jintArray a = (*env)->NewIntArray(env, n);
    for (int i = 0, k = 0; m != NULL && i < m->nlines; i++)
        if (m->lines[i].selected) (*env)->SetIntArrayRegion(env, a, k++, 1, &m->lines[i].id);
    return a;
}

JNIEXPORT void JNICALL NMC(enableGeoGraphicsSelectedListner)(JNIEnv *env, jobject thiz, jint id, jboolean enabled) {
}

JNIEXPORT void JNICALL NMC(setPolylineColors)(JNIEnv *env, jobject thiz, jint id, jintArray colors) {
}

JNIEXPORT void JNICALL NMC(setPolylineVisible)(JNIEnv *env, jobject thiz, jint id, jboolean visible) {
    MAP;
    Line *l = m != NULL ? lineById(m, id) : NULL;
    if (l != NULL) l->visible = visible;
}

JNIEXPORT void JNICALL NMC(setPolylineWidth)(JNIEnv *env, jobject thiz, jint id, jfloat width) {
    MAP;
    Line *l = m != NULL ? lineById(m, id) : NULL;
    if (l != NULL) l->width = width;
}

JNIEXPORT void JNICALL NMC(setPolylineZOrder)(JNIEnv *env, jobject thiz, jint id, jint zOrder) {
}

/* custom layers and their tiles */

JNIEXPORT jint JNICALL NMC(addLayer)(JNIEnv *env, jobject thiz, jobject provider, jint minZoom, jint maxZoom,
        jint tileWidth, jint tileHeight, jint opacity, jboolean visible) {
    MAP;
    if (m == NULL || provider == NULL) return 0;
    GROW(m->layers, m->nlayers);
    Layer *l = &m->layers[m->nlayers++];
    memset(l, 0, sizeof(Layer));
    l->id = m->nextId++;
    l->minZoom = minZoom;
    l->maxZoom = maxZoom;
    l->visible = visible;
    l->provider = (*env)->NewGlobalRef(env, provider);
    int id = l->id;
    refreshLayer(env, m, l);
    return id;
}

JNIEXPORT void JNICALL NMC(removeLayer)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    if (m == NULL) return;
    for (int i = 0; i < m->nlayers; i++)
        if (m->layers[i].id == id) {
            Layer *l = &m->layers[i];
            dropAllHeld(env, l);
            release(env, &l->provider);
            free(l->held);
            m->layers[i] = m->layers[--m->nlayers];
            return;
        }
}

JNIEXPORT void JNICALL NMC(setLayerVisible)(JNIEnv *env, jobject thiz, jint id, jboolean visible) {
    MAP;
    Layer *l = m != NULL ? layerById(m, id) : NULL;
    if (l == NULL) return;
    l->visible = visible;
    refreshLayer(env, m, l);
}

JNIEXPORT void JNICALL NMC(invalidateLayer__I)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    Layer *l = m != NULL ? layerById(m, id) : NULL;
    if (l == NULL) return;
    dropAllHeld(env, l);
    refreshLayer(env, m, l);
}

/* asks again for the held tile that matches */
static void reinterest(JNIEnv *env, Layer *l, int tileId, int x, int y, int z) {
    for (int i = 0; i < l->nheld; i++) {
        Held *h = &l->held[i];
        int match = tileId != 0 ? (h->tile != NULL && getIntField(env, h->tile, "id") == tileId)
                                : (h->x == x && h->y == y && h->z == z);
        if (match) {
            release(env, &h->tile);
            interest(env, l, h);
        }
    }
}

JNIEXPORT void JNICALL NMC(invalidateLayer__II)(JNIEnv *env, jobject thiz, jint id, jint tileId) {
    MAP;
    Layer *l = m != NULL ? layerById(m, id) : NULL;
    if (l != NULL && tileId != 0) reinterest(env, l, tileId, 0, 0, 0);
}

JNIEXPORT void JNICALL NMC(invalidateLayer__IIII)(JNIEnv *env, jobject thiz, jint id, jint x, jint y, jint z) {
    MAP;
    Layer *l = m != NULL ? layerById(m, id) : NULL;
    if (l != NULL) reinterest(env, l, 0, x, y, z);
}

JNIEXPORT void JNICALL NMC(enableCustomLayerCollisionDetection)(JNIEnv *env, jobject thiz, jint id,
        jboolean enabled) {
}

JNIEXPORT jint JNICALL NMC(createTile)(JNIEnv *env, jobject thiz, jint x, jint y, jint z, jint count,
        jintArray markerIds, jfloatArray margins, jfloatArray anchors, jdoubleArray positions, jobjectArray images,
        jintArray sizes) {
    MAP;
    if (m == NULL || count <= 0) return 0;
    GROW(m->tiles, m->ntiles);
    TileRec *t = &m->tiles[m->ntiles++];
    t->id = m->nextId++;
    t->count = count;
    t->markers = calloc(count, sizeof(Marker));
    jint *ids = (*env)->GetIntArrayElements(env, markerIds, NULL);
    jfloat *an = (*env)->GetFloatArrayElements(env, anchors, NULL);
    jdouble *pos = (*env)->GetDoubleArrayElements(env, positions, NULL);
    jint *sz = (*env)->GetIntArrayElements(env, sizes, NULL);
    for (int i = 0; i < count; i++) {
        Marker *mk = &t->markers[i];
        mk->markerId = ids[i];
        mk->ax = an[2 * i];
        mk->ay = an[2 * i + 1];
        mk->lat = pos[2 * i];
        mk->lon = pos[2 * i + 1];
        mk->w = sz[2 * i];
        mk->h = sz[2 * i + 1];
    }
    (*env)->ReleaseIntArrayElements(env, markerIds, ids, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, anchors, an, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, positions, pos, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, sizes, sz, JNI_ABORT);
    return t->id;
}

JNIEXPORT void JNICALL NMC(destroyTile)(JNIEnv *env, jobject thiz, jint id) {
    MAP;
    if (m == NULL) return;
    for (int i = 0; i < m->ntiles; i++)
        if (m->tiles[i].id == id) {
            free(m->tiles[i].markers);
            m->tiles[i] = m->tiles[--m->ntiles];
            return;
        }
}

/* traffic, Doppler, optional layers, night mode, debug view */

JNIEXPORT void JNICALL NMC(showTraffic)(JNIEnv *env, jobject thiz, jboolean show) {
    MAP;
    if (m == NULL) return;
    m->traffic = show;
    loadTraffic(m);
    sendOptionalLayers(env, m);
}

JNIEXPORT void JNICALL NMC(showDoppler)(JNIEnv *env, jobject thiz, jboolean show) {
    MAP;
    if (m == NULL) return;
    setDoppler(env, m, show);
    sendOptionalLayers(env, m);
}

JNIEXPORT void JNICALL NMC(playDoppler)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m != NULL && m->doppler) callVoid(env, m->surface, "updateButtonState", "(Z)V", JNI_TRUE);
}

JNIEXPORT void JNICALL NMC(pauseDoppler)(JNIEnv *env, jobject thiz) {
    MAP;
    if (m != NULL && m->doppler) callVoid(env, m->surface, "updateButtonState", "(Z)V", JNI_FALSE);
}

JNIEXPORT void JNICALL NMC(setAnimationLayerOpacity)(JNIEnv *env, jobject thiz, jint opacity) {
}

JNIEXPORT void JNICALL NMC(showOptionalLayer)(JNIEnv *env, jobject thiz, jbyteArray name, jboolean show) {
    MAP;
    if (m == NULL || name == NULL) return;
    int len = (*env)->GetArrayLength(env, name);
    char buf[64];
    if (len >= (int) sizeof buf) return;
    (*env)->GetByteArrayRegion(env, name, 0, len, (jbyte *) buf);
    buf[len] = 0;
    if (strcmp(buf, "Traffic") == 0) {
        m->traffic = show;
        loadTraffic(m);
    } else if (strcmp(buf, "Weather") == 0) {
        setDoppler(env, m, show);
    } else if (strcmp(buf, "Satellite") == 0) {
        m->satellite = show;
    } else {
        return;
    }
    sendOptionalLayers(env, m);
}

JNIEXPORT void JNICALL NMC(setNightMode)(JNIEnv *env, jobject thiz, jint mode) {
    MAP;
    if (m == NULL) return;
    int night = mode == 1;
    if (night != m->night) {
        m->night = night;
        callVoid(env, thiz, "onNightModeChanged", "(Z)V", (jboolean) night);
    }
}

JNIEXPORT jboolean JNICALL NMC(isNightMode)(JNIEnv *env, jobject thiz) {
    MAP;
    return m != NULL && m->night;
}

JNIEXPORT void JNICALL NMC(enableDebugView)(JNIEnv *env, jobject thiz, jboolean enabled) {
    MAP;
    if (m == NULL) return;
    m->debug = enabled;
    callVoid(env, m->surface, "enableDebugInfo", "(Z)V", enabled);
    debugInfo(env, m);
}

/* a blank picture: nothing is drawn */
JNIEXPORT void JNICALL NMC(snapShot)(JNIEnv *env, jobject thiz, jobject listener, jint x, jint y, jint width,
        jint height) {
    if (width <= 0 || height <= 0) {
        callVoid(env, listener, "onError", "(I)V", 1);
        return;
    }
    jbyteArray pixels = (*env)->NewByteArray(env, width * height * 4);
    callVoid(env, listener, "onSuccessed", "([BII)V", pixels, width, height);
}

/* ---- NativeMapSurfaceController ---- */

#define NMSC(name) Java_com_evridor_map3d_internal_nbui_NativeMapSurfaceController_##name

JNIEXPORT jint JNICALL NMSC(handleViewGesture)(JNIEnv *env, jobject thiz, jint type, jint state, jfloat scale,
        jfloat rotation, jfloat tilt, jfloat x, jfloat y, jfloat vx, jfloat vy, jfloat scaleVelocity,
        jfloat rotationVelocity, jfloat viewW, jfloat viewH) {
    return gesture(env, mapOfSurface(env, thiz), type, state, scale, rotation, tilt, x, y, viewW, viewH);
}

JNIEXPORT void JNICALL NMSC(onSurfaceCreated)(JNIEnv *env, jobject thiz, jobject surface) {
}

JNIEXPORT void JNICALL NMSC(onSurfaceDestroyed)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL NMSC(onSurfaceUpdated)(JNIEnv *env, jobject thiz, jobject surface) {
}

JNIEXPORT void JNICALL NMSC(onSurfaceSizeChanged)(JNIEnv *env, jobject thiz, jint width, jint height) {
    Map *m = mapOfSurface(env, thiz);
    if (m == NULL) return;
    m->width = width;
    m->height = height;
    for (int i = 0; i < m->nlayers; i++) refreshLayer(env, m, &m->layers[i]);
    loadTraffic(m);
}
