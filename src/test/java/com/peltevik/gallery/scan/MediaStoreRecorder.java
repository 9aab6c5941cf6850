/*
 * Stands in for the "media" authority. query returns whatever cursor a test puts in row, which is
 * null until set, and insert and getType return null. Each update or delete appends a line to
 * calls, so a test can compare the exact order of writes.
 */
package com.peltevik.gallery.scan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** MediaStore for tests: answers queries with its row, if any, and records the updates and deletes it is sent. */
public class MediaStoreRecorder extends ContentProvider {
    /**
     * Filled in call order as "update …" or "delete …" lines, with the URI and the row key.
     */
    public final List<String> calls = new ArrayList<String>();
    public Cursor row;

    public static MediaStoreRecorder install() {
        return Robolectric.setupContentProvider(MediaStoreRecorder.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return row;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // delete records only the URI and the first selection argument.
        calls.add("delete " + uri + " " + args[0]);
        // Reports one row affected whatever the selection.
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // When no arguments are given, the raw selection is recorded instead; a missing
        // orientation prints as null.
        calls.add("update " + uri + " orientation=" + values.get("orientation") + " " + (args == null ? selection : args[0]));
        return 1;
    }
}
