/*
 * Passes warnings on to Android's Log.
 */
package com.peltevik.gallery.album;

import android.util.Log;

/**
 * The gallery's log.
 */
class Log2 {
    static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
