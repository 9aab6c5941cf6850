package com.travel.face;

import android.graphics.Bitmap;

/**
 * Stand-in for the face library's retouching routines (an image algorithm library that no served
 * package has): each call returns with the bitmap as it is; the pouch mask has no points and covers
 * the given face rectangle.
 */
public class Algorithm {
    public static void nativePrintTime() {
    }

    public static void nativeSlimFaceAndEnlargeEye(Bitmap bitmap, double slim, double enlarge, MRect face, MRect eyes) {
    }

    public static void nativeSkinColorAndFlashAndSmoothSkin(Bitmap bitmap, double color, double flash, double smooth, int mode, MRect face, MRect mouth) {
    }

    public static void nativeGetPouchMaskPointsAndRect(int[] points, Bitmap bitmap, MRect rect) {
        java.util.Arrays.fill(points, 0);
    }

    public static void nativeLightPouch(Bitmap bitmap, Bitmap mask, Bitmap result, MRect face, MRect left, MRect right, double level) {
    }

    public static void nativeRemoveMoles(Bitmap bitmap, Bitmap result, MRect face, double level) {
    }
}
