/*
 * Constants for clients of ImageProcessProvider: content URIs under its authority, and the
 * imageprocess columns in the order DatabaseHelper creates them.
 */
package com.peltevik.ImageProcessService;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ImageProcessContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.welrevia.ImageProcessProvider/" + "items");
    /**
     * Base URI to which insert appends a new row id.
     */
    public static final Uri ITEM_URI = Uri.parse("content://com.welrevia.ImageProcessProvider/" + "items/");
    public static final Uri ITEM_ID_PATTERN_URI = Uri.parse("content://com.welrevia.ImageProcessProvider/" + "items//#");
    public static final String[] PROJECTION={"_id","uri","original_path","filter_parameter"};
}
