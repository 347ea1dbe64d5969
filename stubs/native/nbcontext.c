/*
 * STAND-IN for the native SDK context (built as libltkcommon, one of the nine libraries that
 * com.evridor.common.jni.NativeNBContext loads; the others are empty, see build.sh). Not the real
 * library: createNativeContext hands out increasing handles, never 0, that the map
 * (NativeMapController.createMapContext) takes; each keeps the server named by its NetworkOptions
 * (host, port), which the map asks for with standin_context_server; the QA-log natives do nothing,
 * as there is no QA log to record or upload here.
 */
#include <jni.h>
#include <string.h>

#define NBC(name) Java_com_evridor_common_jni_NativeNBContext_##name
#define MAX_CONTEXTS 64

static int lastHandle = 0;
static char hosts[MAX_CONTEXTS][128];
static int ports[MAX_CONTEXTS];

/* the server of a context: copies its host into host (size n) and returns its port, 0 if unknown */
int standin_context_server(int handle, char *host, int n) {
    if (handle <= 0 || handle > MAX_CONTEXTS || ports[handle - 1] == 0) return 0;
    strncpy(host, hosts[handle - 1], n - 1);
    host[n - 1] = 0;
    return ports[handle - 1];
}

JNIEXPORT jint JNICALL NBC(createNativeContext)(JNIEnv *env, jobject thiz, jobject networkOptions, jfloat version,
        jstring appDir) {
    int handle = ++lastHandle;
    if (networkOptions == NULL || handle > MAX_CONTEXTS) return handle;
    jclass c = (*env)->GetObjectClass(env, networkOptions);
    jfieldID hostField = (*env)->GetFieldID(env, c, "host", "Ljava/lang/String;");
    jfieldID portField = (*env)->GetFieldID(env, c, "port", "I");
    if (hostField == NULL || portField == NULL) {
        (*env)->ExceptionClear(env);
        return handle;
    }
    jstring host = (jstring) (*env)->GetObjectField(env, networkOptions, hostField);
    if (host != NULL) {
        const char *h = (*env)->GetStringUTFChars(env, host, NULL);
        strncpy(hosts[handle - 1], h, sizeof hosts[0] - 1);
        (*env)->ReleaseStringUTFChars(env, host, h);
        ports[handle - 1] = (*env)->GetIntField(env, networkOptions, portField);
    }
    return handle;
}

JNIEXPORT void JNICALL NBC(destroyNativeContext)(JNIEnv *env, jobject thiz, jint handle) {
}

JNIEXPORT void JNICALL NBC(setQaLogConfiguration)(JNIEnv *env, jobject thiz, jlong context, jint a, jint b, jint c,
        jint d, jlong e, jstring s1, jint f, jstring s2) {
}

JNIEXPORT void JNICALL NBC(createQalog)(JNIEnv *env, jobject thiz, jlong context, jobject listener) {
}

JNIEXPORT void JNICALL NBC(startLogging)(JNIEnv *env, jobject thiz, jlong context, jboolean enabled) {
}

JNIEXPORT void JNICALL NBC(uploadLogFile)(JNIEnv *env, jobject thiz, jlong context) {
}

JNIEXPORT void JNICALL NBC(cancelUpload)(JNIEnv *env, jobject thiz, jlong context) {
}

JNIEXPORT void JNICALL NBC(updateToken)(JNIEnv *env, jobject thiz, jlong context, jobject token) {
}
