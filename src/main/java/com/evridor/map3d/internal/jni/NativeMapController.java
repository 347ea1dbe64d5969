/*
 * Bridges the Java map API to a native map engine through JNI. It turns Java model objects
 * (circles, rectangles, textures, polylines, tiles) into flat primitive arrays and PNG bytes for
 * the native calls, and keeps Java-side sets and tables of what was added so bulk removal and
 * click callbacks can find the objects again. Public callbacks such as onCameraUpdate,
 * onCameraLimited, onPinClicked and onOptionalLayerUpdated pass native events on to registered
 * listeners. The GPS mode state in setGpsMode and setAvatar decides how avatar fixes move the
 * camera, with a Timer and the Handler made in the constructor delaying the restart of GPS
 * updates. Methods that delegate to the surface view need setMapSurfaceView called first, since
 * that field starts null.
 */
package com.evridor.map3d.internal.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.PatternSegment;
import com.evridor.common.data.Point;
import com.evridor.common.data.SegmentAttribute;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.AnimationStatus;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.MapGestureSettings;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.MapStatusListener;
import com.evridor.map3d.internal.MapSurfaceView;
import com.evridor.map3d.internal.gesture.GestureParameters;
import com.evridor.map3d.internal.model.CircleImpl;
import com.evridor.map3d.internal.model.OptionalLayerImpl;
import com.evridor.map3d.internal.model.PinImpl;
import com.evridor.map3d.internal.model.PolygonImpl;
import com.evridor.map3d.internal.model.PolylineImpl;
import com.evridor.map3d.internal.model.Rect2DImpl;
import com.evridor.map3d.internal.model.TextureImpl;
import com.evridor.map3d.internal.model.TileImpl;
import com.evridor.map3d.internal.nbui.MapToolBar;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Polygon;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.map3d.model.Texture;
import com.evridor.map3d.model.Tile;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NativeMapController {
    /**
     * Limit types received by onCameraLimited: a location limit drops either follow-me mode to
     * stand-by, and a rotation limit drops the heading-locked follow-me mode to any-heading.
     */
    private static final int MVCLT_ROTATION = 1;
    private static final int MVCLT_LOCATION = 0;

    public static final int STATE_NOT_INITIALIZED = 0;

    public static final int STATE_INITIALIZING = 1;
    public static final int STATE_INITIALIZED = 2;

    @SuppressWarnings("unused")
    private int mNativeContext;
    /**
     * Bit flags for the type argument of configureMetadata; each uses a distinct bit so they can
     * be OR-ed together, and MDT_ALL (-1) has every bit set.
     */
    private static final int MDT_LABLELAYERS = 1;
    private static final int MDT_OPTIONALLAYERS = 1 << 1;
    private static final int MDT_WEATHERLAYERS = 1 << 2;
    private static final int MDT_DAM = 1 << 3;
    private static final int MDT_LOC = 1 << 4;
    private static final int MDT_2DBUILDINGS = 1 << 5;
    private static final int MDT_LOD = 1 << 6;
    private static final int MDT_ALL = -1;
    /**
     * Animation-type bit flags; AT_ALL is -1, the same value stopCurrentAnimations passes to stop
     * every animation.
     */
    private static final int AT_ALL = -1;
    private static final int AT_TILT = (1 << 0);
    private static final int AT_ROTATE = (1 << 1);
    private static final int AT_ZOOM = (1 << 2);
    private static final int AT_MOVE = (1 << 3);

    private static final int POLYLINE_TYPE_SOLID = 0;
    private static final int POLYLINE_TYPE_DASH = 1;

    /**
     * Maps an Integer native geo-graphic id to its PolylineImpl. onSingleTap resolves tapped ids
     * here, and clear() detaches every entry before removing all ids natively in one batch;
     * getPolylineTable hands out this same map, not a copy.
     */
    private final Map polylineTable = new HashMap();
    /**
     * Same layout as polylineTable but for PolygonImpl values; clear() empties it the same way and
     * onSingleTap looks tapped ids up in both tables.
     */
    private final Map polygongTable = new HashMap();
    private MapController.OnCameraUpdateListener cameraUpdateListener = null;
    private MapController.OnPolylineClickListener onPolylineClickListener = null;
    private final MapController.OnPolygonClickListener onPolygonClickListener = null;
    private MapController.OnPinClickListener pinClickListener = null;
    private MapController.OnStaticPOIClickListener staticPOIClickListener = null;
    private MapController.OnTrafficIncidentClickListener incidentClickListener = null;
    private MapController.OnCustomLayerMarkerClickListener markerClickListener = null;
    private MapController.OnMapClickListener onMapClickListener = null;
    private MapController.OnToastEnabledListener onToastEnabledListener = null;
    /**
     * Mode-change listeners, kept free of duplicates by addOnGpsModeChangedListener and notified
     * at the end of every setGpsMode call that actually changes the mode.
     */
    private List gpsModeChangedListeners = new ArrayList();
    /**
     * PinImpl objects searched one by one in onPinClicked to turn a native pin id back into its
     * object; getPinSet returns this live set.
     */
    private final Set pinSet = new HashSet();
    /**
     * Starts as GPS_MODE_INVALID, which makes onCameraLimited ignore every limit until a real mode
     * is set.
     */
    private GPSMode currentGPSMode = GPSMode.GPS_MODE_INVALID;
    /**
     * Last location handed to setAvatar, recorded even while updates are only cached; setGpsMode
     * aims the camera at it when entering either follow-me mode.
     */
    private Location lastAvatarLocation = null;
    /**
     * Newest location seen while enableGPSUpdate is false; cleared when any-heading mode starts
     * and applied by the timer task that turns updates back on.
     */
    Location cachedAvatarLocation = null;
    /**
     * GPS_MODE_SWITCH_ANIMATION_TIME_SHORT is the camera animation for switching to any-heading;
     * the follow-me branch of setGpsMode passes the literal 620, equal to the long value.
     */
    private final int GPS_MODE_SWITCH_ANIMATION_TIME_LONG = 620;
    private final int GPS_MODE_SWITCH_ANIMATION_TIME_SHORT = 480;
    /**
     * Delay before the GPS_ENABLE timer re-enables avatar updates; it equals the short switch
     * animation, so updates resume at about the time that animation ends.
     */
    private final int GPS_ENABLE_DELAY_TIME = 480;
    private final int COMPASS_ANIMATION_TIME = 500;

    /**
     * Camera tilt and zoom used when entering follow-me mode; the any-heading switch uses
     * FOLLOW_ME_ANDHEADING_ZOOM_LEVEL with a tilt of 90 instead.
     */
    private final float FOLLOW_ME_MODE_TILT_ANGLE = 40.91f;

    private final float FOLLOW_ME_MODE_ZOOM_LEVEL = 17.99f;
    private final float FOLLOW_ME_ANDHEADING_ZOOM_LEVEL = 16.0f;

    /**
     * Label font scale set by setGpsMode: 1.25 only in GPS_MODE_FOLLOW_ME, 1.0 in every other
     * mode.
     */
    private final float FOLLOW_ME_FONT_SCALE = 1.25f;
    private final float NOT_FOLLOW_ME_FONT_SCALE = 1.0f;
    /**
     * When false, setAvatar only caches the location; the any-heading switch sets it false and its
     * timer task sets it true again on the handler thread.
     */
    boolean enableGPSUpdate = true;
    /**
     * Null until the first onOptionalLayerUpdated run, after which the same list is cleared and
     * refilled on each update.
     */
    List optionalLayers = null;
    private MapController.OnAvatarClickedListener avatarClickedListener = null;

    /**
     * Last surface size from changeSurfaceSize, zero before the first call; the halves serve as
     * default reference center and viewport point, using integer division, so a width of 1081
     * gives 540.
     */
    private int width = 0, height = 0;
    private MapController.OnCameraAnimaionDoneListener cameraAnimationDoneListener = null;
    private MapController.OnNightModeChangedListener nightModeChangedListener = null;
    /**
     * While true, onCameraLimited returns early, so limit callbacks cannot change the mode;
     * setGpsMode sets it when entering either follow-me mode, and handleViewGesture or a switch to
     * stand-by clears it.
     */
    private boolean disableGPSModeAutoUpdate = false;
    MapController.OnOptionalLayersUpdatedListener onOptionalLayersUpdatedListener;
    /**
     * Custom screen point for the reference center, used only while referenceCenterEnabled is
     * true; otherwise the surface middle is used.
     */
    private Point referenceCenter = null;
    private boolean referenceCenterEnabled = false;
    private final int POLYLINECAPTYPE_ARROW = 0;
    private final int POLYLINECAPTYPE_ROUND = 1;
    /**
     * Zoom level below which a position lock cannot be taken (setPositionLocked) and an existing
     * one is released (onCameraUpdate).
     */
    private final int POSITION_UNLOCK_THRESHOLD = 14;
    /**
     * One wrapper holds the pin, static POI and traffic incident resolvers; each setter fills one
     * slot and registers the same wrapper object natively again.
     */
    private final BubbleResolverWrapper bubbleResolverWrapper =
            new BubbleResolverWrapper();
    /**
     * Set by setPositionLocked before its zoom check, so it can be true even when the lock request
     * was refused.
     */
    private boolean positionLocked = false;
    /**
     * Circles, rectangles and textures whose native add succeeded; used for duplicate checks
     * (textures) and to detach each object during bulk removal.
     */
    private final Set circleSet = new HashSet();
    private final Set rect2DSet = new HashSet();
    private final Set textureSet = new HashSet();
    /**
     * Status listeners appended by setMapStatusListener, with no removal and no duplicate check;
     * onMapCreated and onMapReady iterate the live list, so a listener must not register another
     * one while being notified.
     */
    private List mapStatusListenerList = new ArrayList();
    private boolean isMapCreated = false;
    private boolean isMapReady = false;
    /**
     * Created lazily by the first add or remove of an unlock listener and registered once with the
     * surface view, which therefore must be set beforehand.
     */
    UnlockedListenerDispatcher unlockedDispatcher = null;
    private final Context context;
    /**
     * Bound to the looper of the thread that built this object; native callbacks and timer work
     * post onto it so listener calls and field changes happen on that thread.
     */
    final Handler mHandler;
    private final MapOptions mConfig;

    private MapDecoration mapDecoration;
    private MapController mapController;
    private MapSurfaceView mapSurfaceView;
    private MapToolBar mapToolbar;
    /**
     * Timer from the latest any-heading switch; kept so the next switch can cancel it before its
     * task fires.
     */
    private Timer gpsEnableTimer;

    static {
        // Loads the native library once when the class is initialised; every native method here
        // depends on it.
        System.loadLibrary("mapkit");
    }

    /**
     * Encodes a cap as an int array whose first element is the cap kind (0 arrow, 1 round,
     * matching POLYLINECAPTYPE_*): a round cap of radius 6 gives {1, 6}, an arrow cap of width 8
     * and length 12 gives {0, 8, 12}. Null or any other cap subclass gives null.
     */
    private final int[] getNativeDataFromCapParameter(PolylineParameters.CapParameter capParam) {
        int[] result = null;
        if (capParam != null) {
            if (capParam instanceof PolylineParameters.RoundCapParameter) {
                result = new int[]{1, ((PolylineParameters.RoundCapParameter) capParam).getRadius()};
            } else if (capParam instanceof PolylineParameters.ArrowCapParameter) {
                result = new int[]{0, ((PolylineParameters.ArrowCapParameter) capParam).getWidth(), ((PolylineParameters.ArrowCapParameter) capParam).getLength()};
            }
        }
        return result;
    }

    /**
     * Asks native code for the compass box as left, top, right, bottom and tests the point
     * inclusively, so with a box of {10, 10, 50, 50} a tap at (50, 30) counts as a hit.
     */
    private boolean isCompassHitted(float x, float y) {
        float[] bounds = new float[4];
        getCompassBoundingBox(bounds);
        return x >= bounds[0] && x <= bounds[2] && y >= bounds[1] && y <= bounds[3];
    }

    /**
     * Resets the lifecycle flags and makes the Handler on the calling thread; when the supplied
     * native context handle is 0 it only shows a toast and skips createMapContext, leaving the
     * native map context uncreated.
     */
    public NativeMapController(Context context, LTKContext ltkContext, MapOptions options) {
        isMapCreated = false;
        isMapReady = false;
        unlockedDispatcher = null;
        this.context = context;
        mHandler = new Handler();
        mConfig = options;
        if (ltkContext.getNativeContext() != 0) {
            createMapContext(ltkContext.getNativeContext());
        } else {
            Toast.makeText(context, "Invalid LTKContext, Map will not run", Toast.LENGTH_SHORT).show();
        }
    }

    private native int addCircle(double d, double d1, float f, int i, int j, int k,
                                 boolean flag);

    private native int addRect2D(double d, double d1, float f, float f1, float f2,
                                 int i, byte abyte0[], boolean flag);

    private native void addTexture(int i, byte abyte0[]);

    /**
     * Encodes the bitmap as PNG at quality 100 and returns the bytes; a null bitmap gives null,
     * which callers use to mean no image.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }
    }

    private native void createMapContext(int i);

    private native int createTile(int i, int j, int k, int l, int ai[], float af[],
                                  float af1[], double ad[], Object aobj[], int ai1[]);

    private native void destroyMapContext();

    private native void getCompassBoundingBox(float af[]);

    /**
     * Sets isMapCreated before notifying, so listeners calling isCreated() already see true; each
     * listener receives the MapController given to setMapController.
     */
    private void onMapCreated() {
        isMapCreated = true;
        Iterator iterator = mapStatusListenerList.iterator();
        MapStatusListener statusListener = null;
        do {
            if (!iterator.hasNext()) {
                break;
            }
            statusListener = (MapStatusListener) iterator.next();
            statusListener.onMapCreated(mapController);
        } while (true);
    }

    /**
     * Sets isMapReady before notifying listeners, so isReady() returns true inside their
     * callbacks.
     */
    private void onMapReady() {
        isMapReady = true;
        Iterator iterator = mapStatusListenerList.iterator();
        MapStatusListener statusListener = null;
        do {
            if (!iterator.hasNext()) {
                break;
            }
            statusListener = (MapStatusListener) iterator.next();
            statusListener.onMapReady();
        } while (true);
    }

    private native void removeAllCircles();

    private native void removeAllRect2Ds();

    private native void removeAllTextures();

    private native void removeCircle(int i);

    private native void removeRect2D(int i);

    private native void removeTexture(int i);

    /**
     * set avatar position
     *
     * @param location: location of new position
     */
    final native void setAvatarLocation(Object location);

    private native void setGpsMode(int i);

    private native void stopAnimations(int i);

    /**
     * Unboxes a list of Float into a primitive array; a null list gives null, and any element that
     * is not a Float throws ClassCastException.
     */
    private static float[] toFloatArray(List list) {
        if (list == null)
            return null;
        float values[] = new float[list.size()];
        for (int i = 0; i < list.size(); i++)
            values[i] = ((Float) list.get(i)).floatValue();

        return values;
    }

    /**
     * Unboxes a list of Integer into a primitive array; a null list gives null.
     */
    private static int[] toIntArray(List list) {
        if (list == null)
            return null;
        int values[] = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
            values[i] = ((Integer) list.get(i)).intValue();

        return values;
    }

    /**
     * Returns the native circle id, or 0 for a null circle or a native failure; only circles with
     * a non-zero id join circleSet, so removeCircles detaches only circles native code accepted.
     */
    public int addCircle(CircleImpl circle) {
        int id = 0;
        if (circle == null)
            return 0;
        id = addCircle(circle.getCenter().getLatitude(),
                circle.getCenter().getLongitude(), circle.getRadius(),
                circle.getFillColor(), circle.getStrokeColor(),
                circle.getZOrder(), circle.isVisible());
        if (id != 0) {
            circleSet.add(circle);
        }

        return id;
    }

    public native int addLayer(Object objPara, int i, int j, int k, int l, int t1, boolean z);

    /**
     * indexOf compares with equals, so registering an equal listener twice keeps a single entry.
     */
    public void addOnGpsModeChangedListener(MapController.OnGpsModeChangedListener listener) {
        if (gpsModeChangedListeners.indexOf(listener) == -1)
            gpsModeChangedListeners.add(listener);
    }

    /**
     * Makes and registers the dispatcher on first use, so only one OnUnlockedListener is ever set
     * on the surface view; needs mapSurfaceView set.
     */
    public void addOnUnlockedListener(MapController.OnUnlockedListener listener) {
        if (unlockedDispatcher == null) {
            unlockedDispatcher = new UnlockedListenerDispatcher(this);
            mapSurfaceView.setOnUnlockedListener(unlockedDispatcher);
        }
        unlockedDispatcher.addListener(listener);
    }

    public native int addPin(double d, double d1, float f, float f1, float f2,
                             float f3, byte abyte0[], byte abyte1[], float af[],
                             float af1[], float af2[], float af3[], int i, int j,
                             int k, int l, Bubble bubble, float f4, float f5,
                             byte abyte2[], float af4[], float f6, float f7,
                             byte abyte3[], float af5[], int i1);

    public native int addPolyline(float f, int i, double ad[], int ai[], int ai1[],
                                  int ai2[], float af[], Object aobj[], int ai3[],
                                  int j, int ak[], int ai4[], int k, byte byte0);

    /**
     * Flattens the segments for native code: kinds[i] is 0 for a color segment and 1 for a pattern
     * segment, ends[i] its end point index, while colors, pattern distances, bitmap sizes and PNG
     * bytes are collected only from segments of their kind, in order. For [red ending at 5,
     * pattern P ending at 9, blue ending at 12] this gives kinds {0,1,0}, ends {5,9,12}, colors
     * {red, blue}, one distance, sizes {width, height} and one PNG. Returns 0 for null parameters
     * or no segments.
     */
    public int addPolyline(PolylineParameters parameters) {
        if (parameters == null)
            return 0;
        List list = parameters.getSegmentAttributes();
        if (list == null || list.isEmpty())
            return 0;
        int[] kinds = new int[list.size()];
        int[] ends = new int[list.size()];
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        ArrayList<Float> distanceList = new ArrayList<Float>();
        ArrayList<Integer> sizeList = new ArrayList<Integer>();
        ArrayList<byte[]> bitmapBytes = new ArrayList<byte[]>();
        for (int i = 0; i < list.size(); i++) {
            SegmentAttribute attribute = (SegmentAttribute) list.get(i);
            ends[i] = attribute.getEndPointIndex();
            // A segment of any other SegmentAttribute type keeps kind 0 and adds no color entry.
            if (attribute instanceof ColorSegment) {
                colorList.add(Integer.valueOf(((ColorSegment) attribute).getColor()));
                kinds[i] = 0;
            } else if (attribute instanceof PatternSegment) {
                PatternSegment patternSegment = (PatternSegment) attribute;
                distanceList.add(Float.valueOf(patternSegment.getDistance()));
                sizeList.add(Integer.valueOf(patternSegment.getBitmap().getWidth()));
                sizeList.add(Integer.valueOf(patternSegment.getBitmap().getHeight()));
                bitmapBytes.add(bitmapToBytes(patternSegment.getBitmap()));
                kinds[i] = 1;
            }
        }

        // Lists that stayed empty are passed as null arrays, whereas the bitmap list is always
        // passed as an Object array, possibly empty.
        int[] colors = null;
        float[] distances = null;
        int[] sizes = null;
        if (!colorList.isEmpty())
            colors = toIntArray(colorList);
        if (!distanceList.isEmpty())
            distances = toFloatArray(distanceList);
        if (!sizeList.isEmpty())
            sizes = toIntArray(sizeList);
        return addPolyline(parameters.getWidth(), parameters.getZOrder(), parameters.getPoints(),
                kinds, ends, colors, distances, bitmapBytes.toArray(), sizes,
                parameters.getUnhighlightColor(), getNativeDataFromCapParameter(parameters.getStartCap()),
                getNativeDataFromCapParameter(parameters.getEndCap()), parameters.getOutlineColor(),
                parameters.getOutlineWidth());
    }

    /**
     * Takes the texture id only from a texture that is not recycled and PNG bytes only from a
     * bitmap that is not recycled; native code is called only when at least one of them is
     * present, otherwise 0 is returned. The texture must be a TextureImpl or the cast throws.
     */
    public int addRectangle2D(Rect2DImpl rectangle, Texture texture, Bitmap bitmap) {
        int i = 0;
        int textureID = 0;
        if (rectangle == null) {
            return 0;
        }

        byte markerData[] = null;

        if (texture != null && !texture.isRecycled())
            textureID = ((TextureImpl) texture).getId();

        if (bitmap != null && !bitmap.isRecycled())
            markerData = bitmapToBytes(bitmap);

        if (textureID != 0 || markerData != null) {
            i = addRect2D(rectangle.getCenter().getLatitude(), rectangle
                            .getCenter().getLongitude(), rectangle.getHeading(),
                    rectangle.getSize()[0], rectangle.getSize()[1], textureID,
                    markerData, rectangle.isVisible());
            // Only rectangles with a non-zero native id are tracked, so removeRectangle2D ignores
            // rectangles native code rejected.
            if (i != 0)
                rect2DSet.add(rectangle);
        }
        return i;
    }

    /**
     * Returns false for a null texture, a null or recycled bitmap, or a texture already in
     * textureSet, so each texture is uploaded at most once; it joins the set only after the native
     * upload.
     */
    public boolean addTex(TextureImpl texture, Bitmap bitmap) {
        if (texture == null || bitmap == null || bitmap.isRecycled()
                || textureSet.contains(texture))
            return false;
        byte data[] = bitmapToBytes(bitmap);
        if (data != null) {
            addTexture(texture.getId(), data);
            textureSet.add(texture);
            return true;
        } else {
            return false;
        }
    }

    public native void beginAtomicUpdate();

    /**
     * In either follow-me mode the native reference center moves to the new surface middle, e.g.
     * 1080x1920 gives (540, 960), even when a custom referenceCenter is enabled.
     */
    public void changeSurfaceSize(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
        if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME || currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING) {
            setReferenceCenter(width / 2, height / 2);
        }
    }

    /**
     * Removes circles and rectangles, then for polylines and polygons collects the ids, detaches
     * each object, empties the table and removes all collected ids natively in one call per table;
     * textures and pins are left in place.
     */
    public void clear() {
        removeCircles();
        removeRectangle2Ds();
        // The id array is sized from the table before iterating, so it holds exactly one slot per
        // entry.
        int polylineKeys[] = new int[polylineTable.size()];
        Iterator<?> iterator = polylineTable.entrySet().iterator();
        int k = 0;
        Object obj = null;
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            polylineKeys[k] = ((Integer) entry.getKey()).intValue();
            obj = (PolylineImpl) entry.getValue();
            ((PolylineImpl) obj).detach();
            k++;
        } while (true);
        polylineTable.clear();
        removeGeoGraphics(polylineKeys);
        // The same array variable is reused for the polygon ids.
        polylineKeys = new int[polygongTable.size()];
        k = 0;
        iterator = polygongTable.entrySet().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            polylineKeys[k] = ((Integer) entry.getKey()).intValue();
            obj = (PolygonImpl) entry.getValue();
            ((PolygonImpl) obj).detach();
            k++;
        } while (true);
        polygongTable.clear();
        removeGeoGraphics(polylineKeys);
    }

    /**
     * Returns true only when the tap is inside the compass box. From follow-me it switches to
     * any-heading with the flag set, which turns the heading to 0. From any-heading the setGpsMode
     * call finds the mode unchanged and returns at once, and the camera then animates to heading 0
     * with tilt 90. From any other mode it switches to stand-by and animates the heading to 0 over
     * 500 ms.
     */
    public boolean clickCompass(float x, float y) {
        if (isCompassHitted(x, y)) {
            if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME) {
                setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING, true);
            } else {
                float tilt;
                if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING) {
                    setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
                    tilt = 90.0F;
                } else {
                    setGpsMode(GPSMode.GPS_MODE_STAND_BY);
                    tilt = -999.0F;
                }
                setCamera(-999D, -999D, -999F, 0.0F, tilt, true, 500, 1, 0);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Configure metaData in tiles
     *
     * @param i:       type of metaData, one of the MDT_* flags
     * @param enabled: enabled or not
     */
    public native void configureMetadata(int i, boolean enabled);

    public native void createCamera(double centerLatitude, double centerLongitude,
                                    double ZoomLevel, int width, int height, float cameraZoom,
                                    float cameraHeading, float cameraTilt, float cameraFOV, float cameraNearClip,
                                    float cameraFarClip, double latPara[], double lonPara[], float zPara[],
                                    float tPara[], float hPara[]);

    /**
     * Computes a camera that shows the given location, zoom, heading and tilt at the given viewport point.
     * The results are returned in the output arrays.
     */
    public native void createCamera(double latitude, double longitude, float cameraZoom,
                                    float cameraHeading, float cameraTilt,
                                    int width, int height, int viewPortCenterX, int viewPortCenterY,
                                    double latPara1[], double lonPara1[], float z_1[], float heading1[], float tilt[]);

    public native void createCamera(int width, int height, float zoomLevel,
                                    double latitude, double longitude, double room1, double nearv, double farv,
                                    double cameraHeading, double cameraTilt, double fieldOfView,
                                    double latPara[], double lonPara[],
                                    float fpara1[], float tPara[], float hPara[]);

    public native void createCamera(int width, int height, float zoomLevel,
                                    double d, double d1, double d2, double d3,
                                    double latPara[], double lonPara[], float fpara1[],
                                    float tPara[], float hPara[]);

    public native void createMap(double centerLatitude, double centerLongitude,
                                 double cameraTilt, int maximumCachingTileCount,
                                 int maximumTileRequestCountPerLayer, int zorderLevel,
                                 boolean enableFullScreenAntiAliasing, boolean enableAntiAnisotropicFiltering,
                                 boolean cleanMetadataFirst, int fontMagnifierLevel, String cacheDirectory,
                                 String resourceDirectory, String language, Object obj, Object surf,
                                 Object surfTexture, Object activity, Object appCtx);

    /**
     * Unpacks MapOptions into the native createMap call; the font magnifier level is passed as its
     * int value, and the five Object arguments pass through unchanged.
     */
    public void createMap(Object obj, Object surf, Object surfTexture, Object activity, Object appCtx) {
        createMap(mConfig.defaultLatitude, mConfig.defaultLongitude,
                mConfig.defaultTiltAngle, mConfig
                        .maximumCachingTileCount, mConfig
                        .maximumTileRequestCountPerLayer, mConfig
                        .zorderLevel, mConfig.enableFullScreenAntiAliasing,
                mConfig.enableAnisotropicFiltering, mConfig
                        .cleanMetadataFirst, mConfig.fontMagnifierLevel
                        .value(), mConfig.cacheFolder, mConfig
                        .resourceFolder, mConfig.languageCode, obj,
                surf, surfTexture, activity, appCtx);

    }

    /**
     * Returns null when the array is empty or when any marker is null or has a null or recycled
     * bitmap; the check runs while filling the arrays, so a bad marker anywhere stops the build
     * before any native call. Anchors, positions and sizes are packed as pairs at 2l and 2l+1, so
     * two markers give positions {lat0, lon0, lat1, lon1}. A native id of 0 also yields null.
     */
    public Tile createTile(Marker marker[], int tileIndexX, int tileIndexY, int zoomLevel) {
        if (marker == null || marker.length <= 0)
            return null;
        int markers[] = new int[marker.length];
        float margins[] = new float[marker.length];
        float anchors[] = new float[marker.length * 2];
        double positions[] = new double[marker.length * 2];
        int sizes[] = new int[marker.length * 2];
        Object bitmaps[] = new Object[marker.length];
        for (int l = 0; l < marker.length; l++) {
            if (marker[l] == null || marker[l].getBitmap() == null
                    || marker[l].getBitmap().isRecycled())
                return null;
            markers[l] = marker[l].getId();
            margins[l] = marker[l].getMargin();
            bitmaps[l] = bitmapToBytes(marker[l].getBitmap());
            anchors[l * 2] = marker[l].getAnchorX();
            anchors[l * 2 + 1] = marker[l].getAnchorY();
            positions[l * 2] = marker[l].getPosition().getLatitude();
            positions[l * 2 + 1] = marker[l].getPosition().getLongitude();
            sizes[l * 2] = marker[l].getBitmap().getWidth();
            sizes[l * 2 + 1] = marker[l].getBitmap().getHeight();
        }


        int iId = createTile(tileIndexX, tileIndexY, zoomLevel, marker.length, markers, margins, anchors, positions,
                bitmaps, sizes);
        return (iId != 0) ? new TileImpl(this, iId) : null;
    }

    public void destroySurface() {
        mapSurfaceView.destroyView();
    }

    public native void destroyTile(int i);

    public native void enableCustomLayerCollisionDetection(int i, boolean flag);

    /**
     * Enable or disable debug view.
     *
     * @param debugView: True enables debug view, False disables debug view.
     */
    public native void enableDebugView(boolean debugView);

    public native void enableGeoGraphicsSelectedListner(int i, boolean flag);

    public native void enableReferenceCenter(boolean flag);

    /**
     * Calls the listener from setOnToastEnabledListener directly, so one must be registered before
     * this is called.
     */
    public void enableToast(boolean enabled) {
        onToastEnabledListener.onToastEnabled(enabled);
    }

    /**
     * enable or disable vectorLabels to tiles
     *
     * @param enable: enabled or not
     */
    public void enableVectorLabels(boolean enable) {
        // Sends only the label-layer bit of the metadata flags.
        configureMetadata(MDT_LABLELAYERS, enable);
    }

    public native void endAtomicUpdate();

    public native boolean fromScreenPosition(int i, int j, double ad[],
                                             double ad1[]);

    public native boolean getCamera(double latPara[], double lonPara[], float zPara[],
                                    float tPara[], float hPara[]);

    public MapGestureSettings getGestureSettings() {
        return mapSurfaceView.getGestureSettings();
    }

    public GPSMode getGpsMode() {
        return currentGPSMode;
    }

    public MapDecoration getMapDecoration() {
        return mapDecoration;
    }

    public List getOptionalLayers() {
        return optionalLayers;
    }

    public Set getPinSet() {
        return pinSet;
    }

    public Map getPolygonTable() {
        return polygongTable;
    }

    public Map getPolylineTable() {
        return polylineTable;
    }

    public native int[] getSelectedElements();

    native int handleViewGesture(int i, int j, float f, float f1, float f2, float f3,
                                 float f4, float f5, float f6, float f7, float f8, float f9, float f10);

    /**
     * Handles view gesture events (e.g. from touch/mouse events)
     *
     * @param parameters: gesture type, state and values
     */

    public int handleViewGesture(GestureParameters parameters) {
        disableGPSModeAutoUpdate = false;
        return handleViewGesture(
                parameters.gestureType,
                parameters.state,
                parameters.scale,
                parameters.rotationAngle,
                parameters.tiltAngle,
                parameters.locationInViewX,
                parameters.locationInViewY,
                parameters.velocityInViewX,
                parameters.velocityInViewY,
                parameters.scaleVelocity,
                parameters.rotationVelocity,
                parameters.viewSizeX,
                parameters.viewSizeY);
    }

    public native void invalidateLayer(int i);

    public native void invalidateLayer(int i, int j);

    public native void invalidateLayer(int i, int j, int k, int l);

    public boolean isCreated() {
        return isMapCreated;
    }

    public native boolean isNightMode();

    public boolean isReady() {
        return isMapReady;
    }

    /**
     * Clear all data.
     */
    public native void masterClear();

    public native double metersPerPixel();

    /**
     * Without a registered listener the click is dropped; otherwise the two coordinates are
     * wrapped in a Coordinates object.
     */
    public void onAvatarClicked(double latitude, double longitude) {
        if (avatarClickedListener != null) {
            final Coordinates coordinates = new Coordinates(latitude, longitude);
            avatarClickedListener.onAvatarClicked(coordinates);
        }
    }

    /**
     * Notification which called by mapkit native indicating map camera animation done.
     *
     * @param animationId: camera animation Id
     * @param status: status of animation
     */
    public void onCameraAnimationDone(int animationId, int status) {
        // The int status is turned into an AnimationStatus through toEnum before reaching the
        // listener.
        if (cameraAnimationDoneListener != null) {
            cameraAnimationDoneListener.onCameraAnimationDone(animationId, AnimationStatus.toEnum(status));
        }
    }

    /**
     * Notification which called by mapkit native indicating that the view is limited by map due to limitations from mapkit native.
     *
     * @param limitType: limit type, MVCLT_LOCATION or MVCLT_ROTATION
     */
    public void onCameraLimited(int limitType) {
        // Limits are ignored before any mode is set and while a follow-me switch has suspended
        // automatic mode changes.
        if (currentGPSMode == GPSMode.GPS_MODE_INVALID || disableGPSModeAutoUpdate) {
            return;
        }
        // leave the follow-me modes when the camera is limited
        switch (limitType) {
            // A location limit leaves both follow-me modes for stand-by; any other mode is kept.
            case MVCLT_LOCATION:
                if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME || currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING) {
                    setGpsMode(GPSMode.GPS_MODE_STAND_BY);
                }
                break;
            // A rotation limit only affects heading-locked follow-me, which drops to any-heading.
            case MVCLT_ROTATION:
                if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME) {
                    setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Notification which called by mapkit native indicating map camera attributes has been updated
     *
     * @param latPara:   latitude of the camera center
     * @param longiPara: longitude of the camera center
     * @param z:         zoom level
     * @param heading:   camera heading
     * @param tilt:      camera tilt
     */
    public void onCameraUpdate(double latPara, double longiPara, float z, float heading, float tilt) {
        // CameraParameters takes tilt before heading, the reverse of this method's parameter
        // order.
        if (cameraUpdateListener != null) {
            cameraUpdateListener.onCameraUpdate(new CameraParameters(new Coordinates(latPara, longiPara), z, tilt, heading));
        }

        // unlock position when zoomed out below the unlock threshold
        if (positionLocked && z < POSITION_UNLOCK_THRESHOLD) {
            // Unlocking also clears the lock on the surface view; for example, a lock taken at
            // zoom 15 is released by the first update reporting zoom 13.9.
            setPositionLocked(false);
        }
    }

    /**
     * listener for onMarkerClicked
     *
     * @param markerId Marker id
     */
    public void onMarkerClicked(int markerId) {
        if (markerClickListener != null)
            markerClickListener.onMarkerClick(markerId);
    }

    public void onNightModeChanged(boolean isNightModeSet) {
        if (nightModeChangedListener != null) {
            nightModeChangedListener.onNightModeChanged(isNightModeSet);
        }
    }

    /**
     * Parsing is posted to mHandler, so the list rebuild and the listener call run on the handler
     * thread; the byte array is read later, so the caller must not change it after this returns.
     */
    public void onOptionalLayerUpdated(final byte optionalLayerData[]) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (optionalLayers == null) {
                    optionalLayers = new ArrayList();
                } else {
                    optionalLayers.clear();
                }

                // first byte: layer count; records start at offset 4, each a visibility flag byte,
                // a 4-byte field whose first byte is the name length, and the UTF-8 name
                int k = optionalLayerData[0];
                // For one layer named "abc": byte 4 is the flag, byte 5 holds 3, the name occupies
                // bytes 9 to 11 and the next record would start at byte 12. Count and length are
                // signed bytes, so a count above 127 reads as negative and adds no layers, and a
                // length above 127 makes copyOfRange throw.
                int j = 4;
                for (int i = 0; i < k; i++) {
                    boolean visible = optionalLayerData[j] != 0;
                    j++;
                    byte nameLength = optionalLayerData[j];
                    int start = j + 4;
                    byte nameBytes[] = Arrays.copyOfRange(optionalLayerData, start, start + nameLength);
                    j = start + nameLength;
                    String name;
                    try {
                        // The fallback decodes with the platform default charset.
                        name = new String(nameBytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        name = new String(nameBytes);
                    }
                    // Each layer keeps a reference to this controller.
                    optionalLayers.add(new OptionalLayerImpl(NativeMapController.this, name, visible));
                }

                if (onOptionalLayersUpdatedListener != null) {
                    onOptionalLayersUpdatedListener.onOptionalLayersUpdated();
                }

            }

        });
    }

    /**
     * Searches pinSet linearly and notifies with the first PinImpl whose id matches; no listener
     * skips the search, and an unknown id notifies nobody.
     */
    public void onPinClicked(int pinId) {
        if (pinClickListener == null) {
            return;
        }
        Iterator iterator = pinSet.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            PinImpl pin = (PinImpl) iterator.next();
            if (pin.getPinId() == pinId) {
                pinClickListener.onPinClick(pin);
                break;
            }
        } while (true);
    }

    /**
     * notifies the polyline or polygon click listener about the tapped geoGraphics
     *
     * @param sx   screen x
     * @param sy   screen y
     * @param ids: array of selected geoGraphic ids
     * @return always false
     */
    public boolean onSingleTap(float sx, float sy, int ids[]) {
        // Each id is looked up in both tables. Polylines take priority: the polygon listener is
        // called only when no tapped id matched a polyline, and each listener receives one array
        // of every match.
        if (onPolylineClickListener != null || onPolygonClickListener != null) {
            List<Polyline> listPolylines = new ArrayList<Polyline>();
            List<Polygon> listPolygons = new ArrayList<Polygon>();
            int l = ids.length;
            for (int k = 0; k < l; k++) {
                int id = ids[k];
                Polyline polyline = (Polyline) polylineTable.get(Integer
                        .valueOf(id));
                if (polyline != null)
                    listPolylines.add(polyline);
                Polygon polygon = (Polygon) polygongTable.get(Integer.valueOf(id));
                if (polygon != null)
                    listPolygons.add(polygon);
            }

            if (listPolylines.isEmpty()) {
                if (!listPolygons.isEmpty() && onPolygonClickListener != null)
                    onPolygonClickListener
                            .onPolygonClick(listPolygons
                                    .<Polygon>toArray(new Polygon[listPolygons.size()]));
            } else {
                onPolylineClickListener
                        .onPolylineClick(listPolylines.toArray(new Polyline[listPolylines.size()]));
            }
        }
        return false;
    }

    /**
     * Wraps the native POI fields into a StaticPOI only when a listener is registered.
     */
    public void onStaticPOIClicked(String id, String name, double latitude, double longitude) {
        if (staticPOIClickListener != null) {
            staticPOIClickListener.onStaticPOIClick(new StaticPOI(id, name, latitude, longitude));
        }
    }

    public native void onSurfaceUpdated(Object surface);

    public void onTap(double latitude, double longitude) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(new Coordinates(latitude, longitude));
        }

    }

    /**
     * Passes the raw coordinates on without wrapping them.
     */
    public void onTrafficIncidentPinClicked(double latitude, double longitude) {
        if (incidentClickListener != null) {
            incidentClickListener.onTrafficIncidentClick(latitude, longitude);
        }

    }

    public native void pauseDoppler();

    /**
     * Delegates to the surface view, which must already be set.
     */
    public void pauseSurface() {
        mapSurfaceView.onPause();
    }

    public native void playDoppler();

    public native void prefetch(double latitude, double longitude, float f, float f1,
                                float f2);

    public native void prefetch(double ad[], double d, double d1, float f);

    public native void removeAllPins();

    /**
     * Drops the circle from circleSet and removes it natively by id, but unlike removeCircles does
     * not call detach.
     */
    public void removeCircle(CircleImpl circle) {
        if (circle == null)
            return;
        circleSet.remove(circle);
        removeCircle(circle.getId());
    }

    /**
     * Detaches every tracked circle, empties the set and then asks native code to remove all
     * circles.
     */
    public void removeCircles() {
        Iterator iterator = circleSet.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            CircleImpl circle = (CircleImpl) iterator.next();
            if (circle != null)
                circle.detach();

        } while (true);
        circleSet.clear();
        removeAllCircles();
    }

    public native void removeGeoGraphics(int ai[]);

    public native void removeLayer(int i);

    /**
     * Removes only the first equal entry; unregistered listeners are ignored.
     */
    public void removeOnGpsModeChangedListener(MapController.OnGpsModeChangedListener listener) {
        gpsModeChangedListeners.remove(listener);
    }

    /**
     * Also creates and registers the dispatcher when none exists yet, so a removal before any add
     * still needs mapSurfaceView set.
     */
    public void removeOnUnlockedListener(MapController.OnUnlockedListener listener) {
        if (unlockedDispatcher == null) {
            unlockedDispatcher = new UnlockedListenerDispatcher(this);
            mapSurfaceView.setOnUnlockedListener(unlockedDispatcher);
        }
        unlockedDispatcher.removeListener(listener);
    }

    public native void removePin(int i);

    /**
     * Only tracked rectangles reach native code; the rectangle is not detached here.
     */
    public void removeRectangle2D(Rect2DImpl rectangle) {
        if (rectangle != null && rect2DSet.contains(rectangle)) {
            removeRect2D(rectangle.getId());
            rect2DSet.remove(rectangle);
        }
    }

    /**
     * Detaches each tracked rectangle before clearing the set and removing all rectangles
     * natively.
     */
    public void removeRectangle2Ds() {
        Iterator iterator = rect2DSet.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Rect2DImpl rectangle = (Rect2DImpl) iterator.next();
            if (rectangle != null) {
                rectangle.detach();
            }
        } while (true);
        rect2DSet.clear();
        removeAllRect2Ds();
    }

    /**
     * Only tracked textures reach native code; the texture is not detached here.
     */
    public void removeTex(TextureImpl texture) {
        if (texture != null && textureSet.contains(texture)) {
            removeTexture(texture.getId());
            textureSet.remove(texture);
        }
    }

    /**
     * Detaches each tracked texture, then clears the set and removes all textures natively.
     */
    public void removeTextures() {
        TextureImpl texture;
        for (Iterator iterator = textureSet.iterator(); iterator.hasNext(); ) {
            texture = (TextureImpl) iterator.next();
            if (texture != null)
                texture.detach();
        }

        textureSet.clear();
        removeAllTextures();
    }

    public native void selectGeoGraphics(int i, boolean flag);

    public native void selectPin(int i, boolean flag);

    public native void setAnimationLayerOpacity(int i);

    /**
     * Update avatar position. This method updates the avatar location and, in the follow-me modes,
     * also moves the camera to it. While GPS updates are disabled the location is only cached.
     *
     * @param location: snapshot of location at current time point.
     */
    public void setAvatar(Location location) {
        // In both follow-me modes the current camera is read and a new center is computed so the
        // avatar location lands at the reference center, or at the surface middle when none is
        // enabled; camera and avatar are then set between beginAtomicUpdate and endAtomicUpdate.
        // When getCamera fails or the computed center is NaN, only the avatar moves. Stand-by and
        // invalid modes only move the avatar.
        if (enableGPSUpdate) {
            if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME) {
                double newLatPara[], newLonPara[], lat[], lng[];
                float newZPara[], newHPara[], newTPara[], z[], h[], t[];
                newLatPara = new double[1];
                newLonPara = new double[1];
                newZPara = new float[1];
                newHPara = new float[1];
                newTPara = new float[1];
                lat = new double[1];
                lng = new double[1];
                z = new float[1];
                h = new float[1];
                t = new float[1];

                if (getCamera(lat, lng, z, h, t)) {
                    // Heading-locked follow-me takes the heading from the location, while zoom and
                    // tilt come from the current camera. With a 720x1280 surface and no reference
                    // center the viewport point is (360, 640).
                    createCamera(location.getLatitude(), location.getLongitude(), z[0], (float) location.getHeading(),
                            t[0], width, height, referenceCenterEnabled && referenceCenter != null ? referenceCenter.getX() : width / 2,
                            referenceCenterEnabled && referenceCenter != null ? referenceCenter.getY() : height / 2, newLatPara, newLonPara, newZPara, newHPara, newTPara);
                    if (Double.isNaN(newLatPara[0]) || Double.isNaN(newLonPara[0])) {
                        setAvatarLocation(location);
                    } else {
                        this.beginAtomicUpdate();
                        // No animation, so the camera jumps with each fix.
                        setCamera(newLatPara[0], newLonPara[0], newZPara[0], newHPara[0], newTPara[0], false, 0, 0, 0);
                        setAvatarLocation(location);
                        this.endAtomicUpdate();
                    }
                } else {
                    setAvatarLocation(location);
                }
            } else if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING) {
                double newLatPara[], newLonPara[], lat[], lng[];
                float newZPara[], newHPara[], newTPara[], z[], h[], t[];
                newLatPara = new double[1];
                newLonPara = new double[1];
                newZPara = new float[1];
                newHPara = new float[1];
                newTPara = new float[1];
                lat = new double[1];
                lng = new double[1];
                z = new float[1];
                h = new float[1];
                t = new float[1];
                if (getCamera(lat, lng, z, h, t)) {
                    // Any-heading mode keeps the current camera heading h[0] instead of the
                    // location heading.
                    createCamera(location.getLatitude(), location.getLongitude(), z[0], h[0], t[0], width, height,
                            referenceCenterEnabled && referenceCenter != null ? referenceCenter.getX() : width / 2,
                            referenceCenterEnabled && referenceCenter != null ? referenceCenter.getY() : height / 2, newLatPara, newLonPara, newZPara, newHPara, newTPara);
                    if (Double.isNaN(newLatPara[0]) || Double.isNaN(newLonPara[0])) {
                        setAvatarLocation(location);
                    } else {
                        this.beginAtomicUpdate();
                        setCamera(newLatPara[0], newLonPara[0], newZPara[0], newHPara[0], newTPara[0], false, 0, 0, 0);
                        setAvatarLocation(location);
                        this.endAtomicUpdate();
                    }
                } else {
                    setAvatarLocation(location);
                }
            } else {
                setAvatarLocation(location);
            }

        } else {
            // While updates are paused the location is only cached; lastAvatarLocation below is
            // still updated in both cases.
            cachedAvatarLocation = location;
        }
        lastAvatarLocation = location;
    }

    public void setAvatarClickedListener(MapController.OnAvatarClickedListener listener) {
        avatarClickedListener = listener;
    }

    public native void setAvatarMode(int i);

    public native void setAvatarScale(float f);

    public native void setBackground(boolean flag);

    public native void setCamera(double centerLat, double centerLng, float cameraZoom,
                                 float cameraHead, float cameraTilt,
                                 boolean animationOn, int duration, int interpolator, int animationId);

    public void setCameraAnimationListener(
            MapController.OnCameraAnimaionDoneListener listener) {
        cameraAnimationDoneListener = listener;
    }

    public void setCameraUpdateListener(MapController.OnCameraUpdateListener listener) {
        cameraUpdateListener = listener;
    }

    public native void setCircleCenter(int i, double d, double d1);

    public native void setCircleFillColor(int i, int j);

    public native void setCircleRadius(int i, float f);

    public native void setCircleStrokeColor(int i, int j);

    public native void setCircleVisible(int i, boolean flag);

    public native void setCompassEnabled(boolean flag);

    public native void setCompassIcons(String s, String s1);

    public native void setCompassPosition(float f, float f1);

    public native void setFontScale(float f);

    public void setGestureSettings(MapGestureSettings settings) {
        mapSurfaceView.setGestureSettings(settings);
    }

    /**
     * Uses flag false, so the any-heading switch keeps the current heading instead of turning it
     * to 0.
     */
    public void setGpsMode(GPSMode mode) {
        setGpsMode(mode, false);
    }


    /**
     * Returns at once when the mode is unchanged, with no native call and no listener
     * notification. Otherwise it sets the font scale, stores the mode, moves the camera and sets
     * the native mode for the new case, sets up the reference center and finally notifies the mode
     * listeners. The flag only matters when switching to any-heading, where true turns the heading
     * to 0.
     */
    public void setGpsMode(GPSMode mode, boolean flag) {
        if (mode == currentGPSMode) {
            return;
        }
        if (mode == GPSMode.GPS_MODE_FOLLOW_ME) {
            setFontScale(FOLLOW_ME_FONT_SCALE);
        } else {
            setFontScale(NOT_FOLLOW_ME_FONT_SCALE);
        }
        currentGPSMode = mode;
        float newZPara = -999F;
        double newLatPara[], newLonPara[];
        float newZPara1[], newHPara1[], t[];
        newLatPara = new double[1];
        newLonPara = new double[1];
        newZPara1 = new float[1];
        newHPara1 = new float[1];
        t = new float[1];

        switch (mode) {
            case GPS_MODE_FOLLOW_ME:
                // Follow-me suspends limit-driven mode changes, then animates for 620 ms to the
                // last avatar location with its heading at the follow-me zoom and tilt. With a
                // custom reference center, createCamera first computes the camera center that
                // places the location at that point.
                disableGPSModeAutoUpdate = true;
                if (lastAvatarLocation != null) {
                    newZPara = (float) lastAvatarLocation.getHeading();
                    double tmpLatPara = lastAvatarLocation.getLatitude();
                    double tmpLonPara = lastAvatarLocation.getLongitude();

                    if (referenceCenterEnabled && referenceCenter != null) {

                        createCamera(tmpLatPara, tmpLonPara, FOLLOW_ME_MODE_ZOOM_LEVEL, newZPara, FOLLOW_ME_MODE_TILT_ANGLE,
                                width, height, referenceCenter.getX(), referenceCenter.getY(), newLatPara, newLonPara, newZPara1, newHPara1, t);
                        setCamera(newLatPara[0], newLonPara[0], newZPara1[0], newHPara1[0], t[0], true, 620, 1, 0);
                    } else {
                        setCamera(tmpLatPara, tmpLonPara, FOLLOW_ME_MODE_ZOOM_LEVEL, newZPara, FOLLOW_ME_MODE_TILT_ANGLE,
                                true, 620, 1, 0);
                    }
                    setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME.value());
                } else {
                    newZPara = -999F;
                    double tmpLatPara = -999D;
                    double tmpLonPara = -999D;
                    if (referenceCenterEnabled && referenceCenter != null) {
                        createCamera(tmpLatPara, tmpLonPara, FOLLOW_ME_MODE_ZOOM_LEVEL, newZPara, FOLLOW_ME_MODE_TILT_ANGLE,
                                width, height, referenceCenter.getX(), referenceCenter.getY(), newLatPara, newLonPara, newZPara1, newHPara1, t);
                        setCamera(newLatPara[0], newLonPara[0], newZPara1[0], newHPara1[0], t[0], true, 620, 1, 0);
                    } else {
                        setCamera(tmpLatPara, tmpLonPara, FOLLOW_ME_MODE_ZOOM_LEVEL, newZPara, FOLLOW_ME_MODE_TILT_ANGLE,
                                true, 620, 1, 0);
                    }
                    setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME.value());
                }
                // The reference center is sent natively before being enabled: the custom point
                // when enabled, otherwise the surface middle.
                if (referenceCenterEnabled && referenceCenter != null) {
                    setReferenceCenter(referenceCenter.getX(), referenceCenter.getY());
                } else {
                    setReferenceCenter(width / 2, height / 2);
                }
                enableReferenceCenter(true);
                break;
            // Any-heading sets the native mode first. With a known location it pauses avatar
            // updates, drops the cache, animates for 480 ms to zoom 16 and tilt 90, and schedules
            // the timer that resumes updates.
            case GPS_MODE_FOLLOW_ME_ANY_HEADING:
                disableGPSModeAutoUpdate = true;
                setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING.value());
                if (lastAvatarLocation != null) {
                    enableGPSUpdate = false;
                    cachedAvatarLocation = null;
                    if (referenceCenterEnabled && referenceCenter != null) {
                        float targetHeading = (float) lastAvatarLocation.getHeading();
                        double curLatPara[] = new double[1];
                        double curLonPara[] = new double[1];
                        float curZPara[] = new float[1];
                        float curHPara[] = new float[1];
                        // The current camera heading is preferred over the location heading when
                        // getCamera succeeds, and the flag forces 0.
                        if (getCamera(curLatPara, curLonPara, curZPara, curHPara, new float[1])) {
                            targetHeading = curHPara[0];
                        }

                        targetHeading = flag ? 0.0f : targetHeading;
                        createCamera(lastAvatarLocation.getLatitude(), lastAvatarLocation.getLongitude(), FOLLOW_ME_ANDHEADING_ZOOM_LEVEL,
                                targetHeading, 90.0F, width, height,
                                referenceCenter.getX(), referenceCenter.getY(), newLatPara, newLonPara, newZPara1, newHPara1, t);
                        setCamera(newLatPara[0], newLonPara[0], newZPara1[0], flag ? 0.0f : -999F, 90F, true, GPS_MODE_SWITCH_ANIMATION_TIME_SHORT, 0, 0);
                    } else {
                        setCamera(lastAvatarLocation.getLatitude(), lastAvatarLocation.getLongitude(), FOLLOW_ME_ANDHEADING_ZOOM_LEVEL, flag ? 0.0f : -999F, 90F, true, GPS_MODE_SWITCH_ANIMATION_TIME_SHORT, 0, 0);
                    }
                    // set a time out
                    if (gpsEnableTimer != null) {
                        gpsEnableTimer.cancel();
                    }
                    // The timer runs its task on its own thread; the task cancels the timer so the
                    // thread ends, and posts the work to mHandler so fields and native calls
                    // change on the handler thread.
                    final Timer timer = new Timer("GPS_ENABLE");
                    gpsEnableTimer = timer;
                    TimerTask task;
                    // With the flag set, the task re-enables updates and sets heading 0 and tilt
                    // 90 once without animation and again with a 200 ms animation; the cached
                    // location is not applied in this branch.
                    if (flag) {
                        task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        enableGPSUpdate = true;
                                        setCamera(-999D, -999D, -999F, 0.0F, 90.0F, false, 0, 1, 0);
                                        setCamera(-999D, -999D, -999F, 0.0F, 90.0F, true, 200, 1, 0);
                                    }
                                });
                            }

                        };
                    } else {
                        // Without the flag, the task re-enables updates and places the avatar at
                        // the cached location through setAvatarLocation, so the camera is not
                        // moved for that fix.
                        task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        enableGPSUpdate = true;
                                        if (cachedAvatarLocation != null) {
                                            setAvatarLocation(cachedAvatarLocation);
                                        }
                                    }
                                });
                            }
                        };
                    }
                    gpsEnableTimer.schedule(task, GPS_ENABLE_DELAY_TIME);
                } else {
                    // With no known location no timer is scheduled and enableGPSUpdate is left as
                    // it was.
                    setCamera(-999D, -999D, FOLLOW_ME_ANDHEADING_ZOOM_LEVEL, -999F, 90F, true, GPS_MODE_SWITCH_ANIMATION_TIME_SHORT, 0, 0);
                }
                if (referenceCenterEnabled && referenceCenter != null) {
                    setReferenceCenter(referenceCenter.getX(), referenceCenter.getY());
                } else {
                    setReferenceCenter(width / 2, height / 2);
                }
                enableReferenceCenter(true);
                break;
            // Stand-by lets limit callbacks change the mode again and turns the native reference
            // center off.
            case GPS_MODE_STAND_BY:
                disableGPSModeAutoUpdate = false;
                setGpsMode(GPSMode.GPS_MODE_STAND_BY.value());
                enableReferenceCenter(false);
                break;
            default:
                setGpsMode(GPSMode.GPS_MODE_INVALID.value());
                enableReferenceCenter(false);
                break;
        }
        // The for header itself notifies each listener with the stored mode; the live list is
        // iterated, so listeners must not add or remove mode listeners inside the callback.
        for (Iterator iterator = gpsModeChangedListeners.iterator(); iterator
                .hasNext(); ((MapController.OnGpsModeChangedListener) iterator
                .next()).onGpsModeChanged(currentGPSMode))
            ;
    }

    public native void setLayerVisible(int i, boolean flag);

    public void setMapController(MapController controller) {
        mapController = controller;
    }


    /**
     * The decoration must not be null; its compass setting is pushed to native code at once.
     */
    public void setMapDecoration(MapDecoration decoration) {
        mapDecoration = decoration;
        setCompassEnabled(decoration.isCompassEnabled());
    }

    /**
     * Appends rather than replaces, so each call adds another status listener.
     */
    public void setMapStatusListener(MapStatusListener statusListener) {
        mapStatusListenerList.add(statusListener);
    }

    public void setMapSurfaceView(MapSurfaceView surfaceView) {
        mapSurfaceView = surfaceView;
    }

    public void setMapToolBar(MapToolBar toolbar) {
        mapToolbar = toolbar;
    }

    public void setMarkerClickedListener(
            MapController.OnCustomLayerMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Enable map navigation mode.
     *
     * @param navigationModeEnabled True to enter navigation mode, false to exit navigation mode.
     */
    public native void setNavigationMode(boolean navigationModeEnabled);

    public native void setNightMode(int i);

    public void setNightModeChangedListener(
            MapController.OnNightModeChangedListener listener) {
        nightModeChangedListener = listener;
    }

    public void setOnMapClickListener(MapController.OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Long clicks are handled by the surface view, not by this class.
     */
    public void setOnMapLongClickListener(
            MapController.OnMapLongClickListener listener) {
        mapSurfaceView.setOnMapLongClickListener(listener);
    }

    public void setOnOptionalLayersUpdatedListener(MapController.OnOptionalLayersUpdatedListener listener) {
        onOptionalLayersUpdatedListener = listener;
    }

    public void setOnPinClickListener(MapController.OnPinClickListener listener) {
        pinClickListener = listener;
    }

    public void setOnPolylineClickListener(
            MapController.OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public void setOnStaticPOIClickListener(
            MapController.OnStaticPOIClickListener listener) {
        staticPOIClickListener = listener;
    }

    public void setOnToastEnabledListener(
            MapController.OnToastEnabledListener listener) {
        onToastEnabledListener = listener;
    }

    public void setOnTrafficIncidentClickListener(
            MapController.OnTrafficIncidentClickListener listener) {
        incidentClickListener = listener;
    }

    /**
     * Stores the resolver in the shared wrapper and registers that wrapper natively again.
     */
    public void setPinBubbleResolver(MapController.PinBubbleResolver resolver) {
        bubbleResolverWrapper.setPinBubbleResolver(resolver);
        setPinBubbleResolver((Object) bubbleResolverWrapper);
    }

    public native void setPinBubbleResolver(Object obj);

    /**
     * Interleaves each segment's color and end point index, so two segments give {color0, end0,
     * color1, end1}; every list element must be a ColorSegment.
     */
    public void setPolylineColors(int polylineId, List polylineColorList) {
        int colorLen = 0;
        int colorData[] = new int[polylineColorList.size() * 2];
        for (int j = 0; j < polylineColorList.size(); j++) {
            colorLen = j * 2;
            colorData[colorLen] = ((ColorSegment) polylineColorList.get(j)).getColor();
            colorLen++;
            colorData[colorLen] = ((ColorSegment) polylineColorList.get(j)).getEndPointIndex();
        }

        setPolylineColors(polylineId, colorData);
    }

    public native void setPolylineColors(int i, int ai[]);

    public native void setPolylineVisible(int i, boolean flag);

    public native void setPolylineWidth(int i, float f);

    public native void setPolylineZOrder(int i, int j);

    public native void setPosition(double d, double d1);

    /**
     * Returns false when locking while the camera zoom is known, non-zero and below 14 (e.g. zoom
     * 12), and then leaves the surface view unchanged; when getCamera fails the zoom stays 0 and
     * the lock is allowed. Unlocking always succeeds.
     */
    public boolean setPositionLocked(boolean locked) {
        positionLocked = locked;
        double lat[] = new double[1];
        double lon[] = new double[1];
        float zoomLevel[] = new float[1];
        float heading[] = new float[1];
        float tilt[] = new float[1];
        float zoom = 0.0F;
        if (getCamera(lat, lon, zoomLevel, heading, tilt))
            zoom = zoomLevel[0];

        if (locked && zoom != 0 && zoom < POSITION_UNLOCK_THRESHOLD)
            return false;
        mapSurfaceView.setPositionLocked(locked);
        return true;
    }

    public native void setRect2DSize(int i, float f, float f1);

    public native void setRect2DVisible(int i, boolean flag);

    public native void setReferenceCenter(float f, float f1);

    /**
     * Stores the point and sends it natively but does not enable it; a null point throws.
     */
    public void setReferenceCenter(Point point) {
        referenceCenter = point;
        setReferenceCenter(referenceCenter.getX(), referenceCenter.getY());
    }

    /**
     * Enables or disables the native reference center and records the choice; setGpsMode can still
     * turn the native reference center on or off without changing this flag.
     */
    public void setRefreneceCenterEnabled(boolean flag) {
        referenceCenterEnabled = flag;
        enableReferenceCenter(flag);
    }

    public void setStaticPOIBubbleResolver(
            MapController.StaticPOIBubbleResolver resolver) {
        bubbleResolverWrapper.setStaticPOIBubbleResolver(resolver);
        setPinBubbleResolver((Object) bubbleResolverWrapper);
    }

    public void setTrafficIncidentBubbleResolver(
            MapController.TrafficIncidentBubbleResolver resolver) {
        bubbleResolverWrapper.setTrafficIncidentBubbleResolver(resolver);
        setPinBubbleResolver((Object) bubbleResolverWrapper);
    }

    public native void showDoppler(boolean flag);

    public native void showOptionalLayer(byte abyte0[], boolean flag);

    public native void showTraffic(boolean flag);

    public native void snapShot(Object obj, int i, int j, int k, int l);

    /**
     * -1 matches AT_ALL, selecting every animation type.
     */
    public void stopCurrentAnimations() {
        stopAnimations(-1);
    }

    /**
     * Cycles stand-by to any-heading to follow-me and back to any-heading; the invalid mode is
     * left unchanged.
     */
    public void switchGpsMode() {
        if (currentGPSMode == GPSMode.GPS_MODE_STAND_BY) {
            setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
        } else if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING) {
            setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME);
        } else if (currentGPSMode == GPSMode.GPS_MODE_FOLLOW_ME) {
            setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
        }
    }

    public native boolean toScreenPosition(double d, double d1, int ai[], int ai1[]);

    public native void updatePinPosition(int i, double d, double d1);

    public native void updateRect2D(int i, double d, double d1, float f);

    /**
     * Delegates to the surface view, which must already be set.
     */
    public void updateSurface() {
        mapSurfaceView.updateView();
    }
}
