/*
 * Runs insert, query, update and delete through the application's ContentResolver against the
 * provider behind ImageProcessContract.CONTENT_URI. Two rows are inserted and counted. One is
 * updated and read back by its own item uri. Then one is deleted by id and the other by the table
 * uri, leaving none.
 */
package com.peltevik.ImageProcessService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessProviderTest {
    @Test
    public void insertQueryUpdateAndDeleteRowsThroughTheResolver() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("uri", "content://media/external/images/media/7");
        values.put("original_path", "/sdcard/DCIM/a.tmp");
        values.put("filter_parameter", new byte[] {1, 2, 3});
        Uri first = resolver.insert(ImageProcessContract.CONTENT_URI, values);
        // Reusing the values changes only original_path, so the second row carries the same uri
        // and blob as the first.
        values.put("original_path", "/sdcard/DCIM/b.tmp");
        Uri second = resolver.insert(ImageProcessContract.CONTENT_URI, values);
        assertNotNull(second);

        try (Cursor all = resolver.query(ImageProcessContract.CONTENT_URI, ImageProcessContract.PROJECTION, null, null, "_id")) {
            assertEquals(2, all.getCount());
        }
        ContentValues change = new ContentValues();
        change.put("original_path", "/sdcard/DCIM/c.tmp");
        assertEquals(1, resolver.update(second, change, null, null));
        try (Cursor one = resolver.query(second, ImageProcessContract.PROJECTION, null, null, null)) {
            one.moveToFirst();
            // Columns are read by position in PROJECTION: 0 is the id, which must equal the one
            // parsed from the item uri; 2 is the path; 3 is the 3-byte blob.
            assertEquals(ContentUris.parseId(second), one.getLong(0));
            assertEquals("/sdcard/DCIM/c.tmp", one.getString(2));
            assertEquals(3, one.getBlob(3).length);
        }
        assertEquals(1, resolver.delete(first, null, null));
        // After the first delete only one row is left, so a delete on the table uri with no
        // selection must remove exactly that one.
        assertEquals(1, resolver.delete(ImageProcessContract.CONTENT_URI, null, null));
        try (Cursor none = resolver.query(ImageProcessContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, none.getCount());
        }
    }
}
