/*
 * STAND-IN for the native SDK context (built as libltkcommon, one of the nine libraries that
 * com.evridor.common.jni.NativeNBContext loads; the others are empty, see build.sh). Not the real
 * library: createNativeContext hands out increasing handles, never 0, that the map
 * (NativeMapController.createMapContext) takes; the QA-log natives do nothing, as there is no QA
 * log to record or upload here.
 */
#include <jni.h>

#define NBC(name) Java_com_evridor_common_jni_NativeNBContext_##name

static int lastHandle = 0;

JNIEXPORT jint JNICALL NBC(createNativeContext)(JNIEnv *env, jobject thiz, jobject networkOptions, jfloat version,
        jstring appDir) {
    return ++lastHandle;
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
