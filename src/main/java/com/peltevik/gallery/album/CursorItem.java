/*
 * Holds one MediaStore row's fields, read by bind from the cursor's current row, and serves them
 * through MediaItem's getters. Thumbnails come from ThumbnailJob on the row's file path, and the
 * content uri is built from the row id.
 */
package com.peltevik.gallery.album;

import android.database.Cursor;
import android.net.Uri;

import com.peltevik.gallery.app.GalleryApp;

/**
 * A media item made from a MediaStore row in the columns of ImageItem.PROJECTION.
 */
public abstract class CursorItem extends MediaItem {
    protected final GalleryApp app;
    protected long id;
    protected String title;
    protected String mimeType;
    protected long dateTakenInMs;
    protected long size;
    protected int width;
    protected int height;
    protected int rotation;

    public CursorItem(Path2 path, GalleryApp app, Cursor cursor) {
        super(path, nextVersionNumber());
        this.app = app;
        bind(cursor);
    }

    /**
     * Reads columns by position, so the cursor must use ImageItem.PROJECTION's order; calling it
     * again refreshes the item from another row.
     */
    public void bind(Cursor cursor) {
        id = cursor.getLong(0);
        title = cursor.getString(1);
        mimeType = cursor.getString(2);
        // When datetaken is null, date_modified in seconds is used, e.g. 1000 s gives 1000000 ms.
        dateTakenInMs = cursor.isNull(3) ? cursor.getLong(4) * 1000L : cursor.getLong(3);
        filePath = cursor.getString(5);
        size = cursor.getLong(6);
        width = cursor.getInt(7);
        height = cursor.getInt(8);
        rotation = cursor.getInt(9);
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public long getDateInMs() {
        return dateTakenInMs;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public Uri getFileUri() {
        return filePath == null ? null : Uri.parse("file://" + filePath);
    }

    @Override
    public com.peltevik.gallery.util.Job getThumbnailJob(int type) {
        return new ThumbnailJob(app, pathResolver, type, filePath);
    }

    @Override
    public Uri getContentUri() {
        // Appends the row id to the media uri, e.g. id 42 gives ".../42".
        return UriHelper.getMediaUri().buildUpon().appendPath(String.valueOf(id)).build();
    }
}
