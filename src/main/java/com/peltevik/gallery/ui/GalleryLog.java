/*
 * Forwards info, debug and warning messages with their tag straight to Android's Log, adding
 * nothing of its own.
 */
package com.peltevik.gallery.ui;

import android.util.Log;

/**
 * The gallery's log.
 */
public class GalleryLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
