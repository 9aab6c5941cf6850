/*
 * Reads one MediaStore folder afresh on each call: every count or page runs a new query filtered
 * by bucket id and media type, newest first, with nothing cached. getDays gives the distinct days
 * for day grouping, and getMediaItems turns rows into items through TimeClusterAlbum.createItem
 * under child paths of this set.
 */
package com.peltevik.gallery.album;

import android.database.Cursor;

import com.peltevik.gallery.app.GalleryApp;

import java.util.ArrayList;

/**
 * One folder as MediaStore lists it, newest first: its images (type 1), videos (type 3) or both
 * (type 4).
 */
public class LocalAlbum extends MediaSet implements LocalSource {
    private final GalleryApp app;
    private final int bucketId;
    private final int type;
    private final String name;
    /** An item's day as TimeClusterAlbum compares it. */
    private static final String DAY_COLUMN = "case ifnull(date_modified,0) when 0 then date(datetaken/1000,'unixepoch','localtime')"
            + " else date(date_modified,'unixepoch','localtime') end";

    public LocalAlbum(Path2 path, GalleryApp app, int bucketId, int type, String name) {
        super(path, nextVersionNumber());
        this.app = app;
        this.bucketId = bucketId;
        this.type = type;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    /** The media types the album lists, as two selection arguments: type 1 images, 3 videos, else both. */
    private String[] mediaTypes() {
        // The IN clause always takes two values, so one type is repeated, e.g. type 1 gives IN (1,
        // 1); type 4 or any other gives IN (1, 3).
        return type == 1 ? new String[] {"1", "1"} : type == 3 ? new String[] {"3", "3"} : new String[] {"1", "3"};
    }

    private Cursor query() {
        String[] types = mediaTypes();
        // Ties on date_modified are ordered by _id, so repeated queries list rows in the same
        // order for paging.
        return app.getContentResolver().query(UriHelper.getMediaUri(), ImageItem.PROJECTION,
                "bucket_id = ? AND media_type IN (?, ?)", new String[] {String.valueOf(bucketId), types[0], types[1]}, "date_modified DESC, _id DESC");
    }

    /** The days, as SQLite's local "YYYY-MM-DD", on which the folder has items; newest first. */
    public ArrayList<String> getDays() {
        ArrayList<String> days = new ArrayList<String>();
        String[] types = mediaTypes();
        // Rows with an empty path or zero size give no day.
        Cursor cursor = app.getContentResolver().query(UriHelper.getMediaUri(), new String[] {DAY_COLUMN},
                "bucket_id = ? AND media_type IN (?, ?) AND _data != '' AND _size > 0", new String[] {String.valueOf(bucketId), types[0], types[1]},
                "date_modified DESC, datetaken DESC");
        if (cursor == null) {
            return days;
        }
        try {
            while (cursor.moveToNext()) {
                // A day keeps the place of its first, newest row; repeats are skipped.
                if (!days.contains(cursor.getString(0))) {
                    days.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
        return days;
    }

    public int getBucketId() {
        return bucketId;
    }

    public GalleryApp getApp() {
        return app;
    }

    @Override
    public int getMediaItemCount() {
        // Counts by running the full query, on each call.
        Cursor cursor = query();
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Override
    public ArrayList getMediaItems(int start, int count) {
        ArrayList items = new ArrayList();
        Cursor cursor = query();
        if (cursor == null) {
            return items;
        }
        try {
            // Starts at row start and stops after count items or at the last row; a start past the
            // end gives an empty list.
            for (boolean row = cursor.moveToPosition(start); row && items.size() < count; row = cursor.moveToNext()) {
                // A null mime type counts as an image; only video rows get video paths, e.g. id 7
                // of type video/mp4 resolves "video-7".
                boolean isImage = cursor.getString(2) == null || !cursor.getString(2).startsWith("video");
                Path2 path = getPathResolver().resolve((isImage ? "image-" : "video-") + cursor.getLong(0));
                items.add(TimeClusterAlbum.createItem(path, cursor, app.getDataManager(), app, isImage));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
