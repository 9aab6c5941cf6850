package com.peltevik.gallery.util;

import android.content.res.Resources;

/**
 * Conversions between dp and pixels on this display.
 */
public class DensityUtils {
    public static int toPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
