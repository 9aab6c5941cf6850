/*
 * Backs the "media" authority with one in-memory SQLite table of files, where media_type 1 marks
 * images and 3 marks video. query, update and delete pass the caller's selection and arguments
 * through where(), which adds a filter for the kind of media from the URI path. insert fills in
 * media_type from the URI when it is absent and returns the URI with the new row id appended.
 * addImage lets tests add rows directly.
 */
package com.peltevik.gallery.scan;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * MediaStore for tests as the platform keeps it: one SQL table of files, queried with the caller's
 * selection; the images address answers with image rows, the video address with video rows.
 */
public class MediaStoreTable extends ContentProvider {
    private SQLiteDatabase db;

    public static MediaStoreTable install() {
        return Robolectric.setupContentProvider(MediaStoreTable.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts as long as the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, mime_type TEXT, latitude REAL, longitude REAL, datetaken INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, _data TEXT, bucket_id INTEGER, _size INTEGER, orientation INTEGER,"
                + " duration INTEGER, width INTEGER, height INTEGER, resolution TEXT, media_type INTEGER)");
        return true;
    }

    /** A JPEG's row, dated by its file's time. */
    public void addImage(File file, String bucketId) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("mime_type", "image/jpeg");
        values.put("_data", file.getPath());
        // The bucket id arrives as a decimal string; a value that isn't numeric throws
        // NumberFormatException.
        values.put("bucket_id", Long.parseLong(bucketId));
        values.put("_size", file.length());
        // date_modified is stored in seconds and datetaken in ms: a file time of 1_600_000_000_000
        // stores 1_600_000_000 and 1_600_000_000_000.
        values.put("date_modified", file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        values.put("media_type", 1);
        db.insert("files", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The projection columns are joined into the SELECT, so a null projection fails; the sort
        // order is added as it is.
        return db.rawQuery("SELECT " + String.join(", ", projection) + " FROM files WHERE " + where(uri, selection)
                + (sortOrder == null ? "" : " ORDER BY " + sortOrder), args);
    }

    /** The caller's selection within the rows of the address's kind. */
    private static String where(Uri uri, String selection) {
        String kind = uri.getPathSegments().contains("images") ? "media_type = 1"
                : uri.getPathSegments().contains("video") ? "media_type = 3" : "1";
        // The parentheses keep an OR in the caller's selection inside the filter for the kind:
        // "media_type = 1 AND (a OR b)".
        return kind + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey("media_type")) {
            // Rows inserted without a type take it from the address: video for a "video" segment,
            // image otherwise.
            values.put("media_type", uri.getPathSegments().contains("video") ? 3 : 1);
        }
        // The id SQLite returns is appended to the URI, so it comes back as -1 if the insert
        // fails.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }
}
