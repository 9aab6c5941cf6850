/*
 * Stand-in for libtravel_f, the image algorithm library behind com.travel.filter (HDR, night,
 * nine-patch frames, and the GL transfer of images to and from textures): only the entry points
 * the app calls. The frame is drawn for real; the others leave the image as it is.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_travel_filter_HdrFilter_nativeHdr(JNIEnv *env, jclass cls, jobject image) {
}

JNIEXPORT void JNICALL Java_com_travel_filter_HdrNoColorFilter_nativeHdr(JNIEnv *env, jclass cls, jobject image) {
}

JNIEXPORT void JNICALL Java_com_travel_filter_NightFilter_nativeNight(JNIEnv *env, jclass cls, jobject image) {
}

/*
 * Cuts [0, size) of the frame at its stretch marks (divs): the pieces between marks alternate kept
 * and stretched. src gets the cuts, dst where they land on target: kept pieces keep their length
 * (shrunk alike when they don't fit), stretched ones share the rest. Gives the number of pieces.
 */
static int cuts(JNIEnv *env, jintArray divs, int size, int target, int *src, int *dst) {
    int count = (*env)->GetArrayLength(env, divs);
    if (count > 30) {
        count = 30;
    }
    src[0] = 0;
    (*env)->GetIntArrayRegion(env, divs, 0, count, (jint *) src + 1);
    src[count + 1] = size;
    int pieces = count + 1, kept = 0, stretched = 0;
    for (int p = 0; p < pieces; p++) {
        if (p % 2 == 0) {
            kept += src[p + 1] - src[p];
        } else {
            stretched += src[p + 1] - src[p];
        }
    }
    double keep = kept > target ? (double) target / kept : 1.0;
    double spread = stretched > 0 && target > kept ? (double) (target - kept) / stretched : 0.0;
    dst[0] = 0;
    for (int p = 0; p < pieces; p++) {
        dst[p + 1] = dst[p] + (int) ((src[p + 1] - src[p]) * (p % 2 == 0 ? keep : spread) + 0.5);
    }
    if (stretched > 0) {
        dst[pieces] = target;
    }
    return pieces;
}

/* Draws the nine-patch frame over the whole image, in place, and gives the image back. */
JNIEXPORT jobject JNICALL Java_com_travel_filter_FrameFilter_nativeProcess(JNIEnv *env, jclass cls, jobject image, jobject bitmap,
        jintArray first, jintArray second, jintArray dimension) {
    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I");
    jobject photo = (*env)->GetObjectField(env, image,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, image), "bitmap", "Landroid/graphics/Bitmap;"));
    int xs[32], ys[32], xd[32], yd[32];
    int columns = cuts(env, first, (*env)->CallIntMethod(env, bitmap, getWidth), (*env)->CallIntMethod(env, photo, getWidth), xs, xd);
    int rows = cuts(env, second, (*env)->CallIntMethod(env, bitmap, getHeight), (*env)->CallIntMethod(env, photo, getHeight), ys, yd);
    jclass canvasClass = (*env)->FindClass(env, "android/graphics/Canvas");
    jobject canvas = (*env)->NewObject(env, canvasClass, (*env)->GetMethodID(env, canvasClass, "<init>", "(Landroid/graphics/Bitmap;)V"), photo);
    jmethodID draw = (*env)->GetMethodID(env, canvasClass, "drawBitmap",
            "(Landroid/graphics/Bitmap;Landroid/graphics/Rect;Landroid/graphics/Rect;Landroid/graphics/Paint;)V");
    jclass rectClass = (*env)->FindClass(env, "android/graphics/Rect");
    jmethodID newRect = (*env)->GetMethodID(env, rectClass, "<init>", "(IIII)V");
    for (int r = 0; r < rows; r++) {
        for (int c = 0; c < columns; c++) {
            if (xd[c + 1] > xd[c] && yd[r + 1] > yd[r] && xs[c + 1] > xs[c] && ys[r + 1] > ys[r]) {
                jobject from = (*env)->NewObject(env, rectClass, newRect, xs[c], ys[r], xs[c + 1], ys[r + 1]);
                jobject to = (*env)->NewObject(env, rectClass, newRect, xd[c], yd[r], xd[c + 1], yd[r + 1]);
                (*env)->CallVoidMethod(env, canvas, draw, bitmap, from, to, NULL);
                (*env)->DeleteLocalRef(env, from);
                (*env)->DeleteLocalRef(env, to);
            }
        }
    }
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
