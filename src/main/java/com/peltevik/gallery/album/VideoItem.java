/*
 * A MediaStore cursor row handled as a video: it reports media type 4 and gets its thumbnail from
 * a frame of the file.
 */
package com.peltevik.gallery.album;

import android.database.Cursor;

import com.peltevik.gallery.app.GalleryApp;

/**
 * A video row of MediaStore.
 */
public class VideoItem extends CursorItem {
    public VideoItem(Path2 path, GalleryApp app, Cursor cursor) {
        super(path, app, cursor);
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public com.peltevik.gallery.util.Job getThumbnailJob(int type) {
        // Type 1 asks the job for a larger frame, and any other type for a small one.
        return new VideoThumbnailJob(app, pathResolver, type, getFilePath());
    }
}
