package com.peltevik.gallery.util;

/**
 * Keys of the gallery's fixed folders: camera photos, private photos and favourites.
 */
public class GalleryConstants {
    public static final String FOLDER_KEY_1 = "photo";
    public static final String FOLDER_KEY_2 = "private_photo";
    public static final String FOLDER_KEY_3 = "favorite";
}
