package com.peltevik.gallery.album;

import android.database.Cursor;

import com.peltevik.gallery.app.GalleryApp;

/**
 * An image row of MediaStore.
 */
public class ImageItem extends CursorItem {
    /** The columns that CursorItem.bind reads, in this order. */
    public static final String[] PROJECTION = {"_id", "title", "mime_type", "datetaken", "date_modified", "_data", "_size",
            "width", "height", "orientation"};

    public ImageItem(Path2 path, GalleryApp app, Cursor cursor) {
        super(path, app, cursor);
    }

    @Override
    public int getMediaType() {
        return 2;
    }
}
