package com.peltevik.gallery.common;

import android.os.Build;

/**
 * What the platform supports.
 */
public class FeatureFlags {
    /** MediaStore rows carry width and height from API 16. */
    public static final boolean SUPPORTS_IMAGE_SIZE = Build.VERSION.SDK_INT >= 16;
    public static final boolean hasSizeColumns = SUPPORTS_IMAGE_SIZE;
    /** Queries bind their values as arguments. */
    public static final boolean useQueryArgs = true;
    /** BitmapRegionDecoder is there from API 10. */
    public static final boolean supportsRegionDecoder = Build.VERSION.SDK_INT >= 10;
    /** MotionEvent.transform is there from API 11. */
    public static final boolean transformSupported = Build.VERSION.SDK_INT >= 11;
}
