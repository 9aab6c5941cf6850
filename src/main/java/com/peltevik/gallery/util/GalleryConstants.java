package com.peltevik.gallery.util;

import android.os.Environment;

/**
 * The gallery's fixed folders and their bucket ids (the hash of the lower-cased path, as text):
 * the camera folder, the private folder and the favourites folder; and the sort mode of the
 * folder list.
 */
public class GalleryConstants {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String DEFAULT_BUCKET_PATH = ROOT + "/DCIM/Camera";
    public static final String DEFAULT_BUCKET_ID = bucketId(DEFAULT_BUCKET_PATH);
    public static final String SECURE_BUCKET_ID = bucketId(ROOT + "/TravelAlbum/Private");
    /** Favourites are copied here. */
    public static final String CLOUD_FOLDER_PATH = ROOT + "/TravelAlbum/Fav";
    public static final String FAVORITE_BUCKET_ID = bucketId(CLOUD_FOLDER_PATH);
    /** The favourites folder is listed as the favourites grouped by day. */
    public static final String TAG_BUCKET_ID = FAVORITE_BUCKET_ID;
    /** The folder whose items the favourites list shows. */
    public static final String SCAN_SOURCE_ID = FAVORITE_BUCKET_ID;
    /** A bucket that no folder has: the list of all folders. */
    public static final String SPECIAL_BUCKET_ID = bucketId("/");
    /** The camera folder is always kept in step with MediaStore. */
    public static final String SYNC_FOLDER_PATH = DEFAULT_BUCKET_PATH;
    public static final String SYNC_BUCKET_ID = DEFAULT_BUCKET_ID;

    public static final String FOLDER_KEY_1 = DEFAULT_BUCKET_ID;
    public static final String FOLDER_KEY_2 = SECURE_BUCKET_ID;
    public static final String FOLDER_KEY_3 = FAVORITE_BUCKET_ID;

    /** 0 sorts the folder list by name, 1 by time. */
    public static long SORT_MODE = 0;

    private static String bucketId(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }
}
