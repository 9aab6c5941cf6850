package com.peltevik.gallery.ui;

import android.util.Log;

/**
 * The gallery's log.
 */
public class GalleryLog {
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
