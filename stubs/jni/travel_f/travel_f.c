/*
 * Stand-in for libtravel_f, the image algorithm library behind com.travel.filter (HDR, night,
 * nine-patch frames, and the GL transfer of images to and from textures): only the entry points
 * the app calls, each of which leaves the image as it is.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_travel_filter_HdrFilter_nativeHdr(JNIEnv *env, jclass cls, jobject image) {
}

JNIEXPORT void JNICALL Java_com_travel_filter_HdrNoColorFilter_nativeHdr(JNIEnv *env, jclass cls, jobject image) {
}

JNIEXPORT void JNICALL Java_com_travel_filter_NightFilter_nativeNight(JNIEnv *env, jclass cls, jobject image) {
}

JNIEXPORT jobject JNICALL Java_com_travel_filter_FrameFilter_nativeProcess(JNIEnv *env, jclass cls, jobject image, jobject bitmap,
        jintArray first, jintArray second, jintArray dimension) {
    return image;
}

JNIEXPORT void JNICALL Java_com_travel_filter_GLSLRender_nativePickJepgToTexture(JNIEnv *env, jclass cls, jobject image, jint texture,
        jint width, jint height, jint type, jintArray ok) {
    jint done = 1;
    (*env)->SetIntArrayRegion(env, ok, 0, 1, &done);
}

JNIEXPORT void JNICALL Java_com_travel_filter_GLSLRender_nativePushJepgFromTexture(JNIEnv *env, jclass cls, jobject image, jint texture,
        jint width, jint height, jint type) {
}

JNIEXPORT void JNICALL Java_com_travel_filter_BaseFilter_nativeInitial(JNIEnv *env, jobject filter, jint type, jint program) {
}

/* The GL program ids of the filter: none, as nothing is compiled. */
JNIEXPORT jintArray JNICALL Java_com_travel_filter_BaseFilter_nativeApplyFilter(JNIEnv *env, jobject filter) {
    return (*env)->NewIntArray(env, 0);
}
