package com.peltevik.gallery.app.viewactions;

import android.app.Activity;

/**
 * The gallery's launcher. Its statics say what the gallery shows now.
 */
public class Gallery extends Activity {
    /** Folder filter, also the type mask of the native scanner: images, videos or both. */
    public static final int FILTER_IMAGE = 1;
    public static final int FILTER_VIDEO = 2;
    public static final int FILTER_ALL = 3;
    public static int filterType = FILTER_ALL;
    /** The types the folder index takes in. */
    public static int mediaTypeMask = 255;

    /** Favourites filter: images (their type 2), videos (type 4), or both. */
    public static final int filterModeType2 = 2;
    public static final int filterModeType4 = 4;
    public static int filterMode = 0;

    /** Timeline mode: images, videos, or both. */
    public static final int MODE_IMAGE = 1;
    public static final int MODE_VIDEO = 2;
    public static int currentMode = 0;

    /** Day album filter: images, videos, or both. */
    public static final int imageFilter = 1;
    public static final int videoFilter = 2;
    public static int mediaFilter = 0;
}
