package com.peltevik.gallery.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.peltevik.gallery.album.MediaItem;

import java.io.File;

/**
 * Display and text helpers of the gallery.
 */
public class DensityUtils {
    private static float sDensity = Resources.getSystem().getDisplayMetrics().density;

    /** Reads the display density again. */
    public static void init() {
        sDensity = Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDensity() {
        return sDensity;
    }

    public static int dpToPixel(int dp) {
        return Math.round(dp * sDensity);
    }

    public static float toPixelsF(float dp) {
        return dp * sDensity;
    }

    /**
     * Sets m (4x4, column-major) to a view of the point (x, y) from the depth z: a move in depth
     * alone, which leaves the z = 0 plane that the canvas draws where it is.
     */
    public static void translateMatrix(float[] m, float x, float y, float z) {
        setTranslateScale(m, x, y, 1f);
        m[14] = z;
    }

    /** Pick results are content uris unless the app's setting "custom_result" asks for file uris. */
    public static boolean isCustomResultEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("custom_result", false);
    }

    public static Uri getCustomResultUri(MediaItem item) {
        return item.getFilePath() == null ? null : Uri.fromFile(new File(item.getFilePath()));
    }

    /** Sets m (4x4, column-major) to scaling by scale about the point (x, y). */
    public static void setTranslateScale(float[] m, float x, float y, float scale) {
        java.util.Arrays.fill(m, 0f);
        m[0] = scale;
        m[5] = scale;
        m[10] = 1f;
        m[15] = 1f;
        m[12] = x - scale * x;
        m[13] = y - scale * y;
    }

    /** "IMG_1.jpg" gives "IMG_1". */
    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
    }

    /** File and database work must not run on the main thread. */
    public static void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new AssertionError("this must not run on the main thread");
        }
    }

    /** The EXIF orientation value for a rotation in degrees. */
    public static String getExifOrientation(int degrees) {
        switch (degrees) {
            case 90:
                return String.valueOf(6);
            case 180:
                return String.valueOf(3);
            case 270:
                return String.valueOf(8);
            default:
                return String.valueOf(1);
        }
    }
}
