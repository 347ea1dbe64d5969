/*
 * STAND-IN for the native navigation view (libnbgm). Not the real library: it exports the native
 * methods of com.jalnetec.nbgm.NBGMManager, keeps the current position that setCurrPos gives (read
 * back by getX, getY and getHeading) and draws nothing. It also stands for "nbgm" in the library
 * list that com.evridor.common.jni.NativeNBContext loads.
 */
#include <jni.h>

#define NBGM(name) Java_com_jalnetec_nbgm_NBGMManager_##name

static float currentX, currentY, currentHeading;

JNIEXPORT void JNICALL NBGM(nativeInit)(JNIEnv *env, jobject thiz, jstring dataPath, jint useDefaultTexture,
        jint night) {
}

/* no data format is supported: the stand-in reads no spline or tile data */
JNIEXPORT jint JNICALL NBGM(getSupportedDataVersion)(JNIEnv *env, jobject thiz, jint dataType) {
    return 0;
}

JNIEXPORT void JNICALL NBGM(setNightMode)(JNIEnv *env, jobject thiz, jint night) {
}

JNIEXPORT jfloat JNICALL NBGM(getHeading)(JNIEnv *env, jobject thiz) {
    return currentHeading;
}

JNIEXPORT jfloat JNICALL NBGM(getX)(JNIEnv *env, jobject thiz) {
    return currentX;
}

JNIEXPORT jfloat JNICALL NBGM(getY)(JNIEnv *env, jobject thiz) {
    return currentY;
}

JNIEXPORT void JNICALL NBGM(nativeResize)(JNIEnv *env, jobject thiz, jint width, jint height) {
}

JNIEXPORT void JNICALL NBGM(nativeRender)(JNIEnv *env, jobject thiz, jfloat zoomX, jfloat zoomY, jfloat angle) {
}

JNIEXPORT void JNICALL NBGM(nativeDone)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL NBGM(setCameraConfig)(JNIEnv *env, jobject thiz, jfloat cameraX, jfloat cameraY,
        jfloat cameraZ, jfloat centerX, jfloat centerY, jfloat centerZ, jfloat heading, jfloat pitch) {
}

JNIEXPORT void JNICALL NBGM(setRouteEndPos)(JNIEnv *env, jobject thiz, jdouble x, jdouble y, jdouble headingXY,
        jdouble headingXZ) {
}

JNIEXPORT void JNICALL NBGM(setCurrPos)(JNIEnv *env, jobject thiz, jdouble x, jdouble y, jdouble speed,
        jdouble accuracy, jdouble headingXY) {
    currentX = (float) x;
    currentY = (float) y;
    currentHeading = (float) headingXY;
}

JNIEXPORT void JNICALL NBGM(createSplineFromBinaryData)(JNIEnv *env, jobject thiz, jobjectArray steps) {
}

JNIEXPORT void JNICALL NBGM(removeSpline)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jboolean JNICALL NBGM(isAvatarBlocked)(JNIEnv *env, jobject thiz, jfloat distance) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL NBGM(setBackgroundColor)(JNIEnv *env, jobject thiz, jint r, jint g, jint b, jint a) {
}

JNIEXPORT void JNICALL NBGM(setCurManeuver)(JNIEnv *env, jobject thiz, jint maneuver) {
}

JNIEXPORT void JNICALL NBGM(addManeuverPos)(JNIEnv *env, jobject thiz, jint maneuver, jfloat x, jfloat y,
        jfloat heading) {
}

JNIEXPORT void JNICALL NBGM(appendTile)(JNIEnv *env, jobject thiz, jstring folder) {
}

JNIEXPORT void JNICALL NBGM(removeTile)(JNIEnv *env, jobject thiz, jstring folder) {
}
