/*
 * Derives the camera folder paths from the storage root, and replaces the bytes of an image
 * already known to the media content provider before refreshing that item's metadata row.
 * replaceImageData looks up the file path by URI, rewrites the file through a temporary copy, and
 * then updates the title, name, size, orientation and, when supported, the dimensions.
 */
package com.peltevik.camera;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.peltevik.camera.tool.CrashLogConfig;
import com.peltevik.camera.tool.DefaultTask;
import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.gallery.common.FeatureFlags;

import java.io.File;
import java.io.FileOutputStream;

public class CameraStorage {
    public static String rootDir = FileTypeHelper.getStorageRoot() + "/" + CrashLogConfig.dcimFolderName;
    public static String cameraDir = rootDir + "/Camera";
    /**
     * BUCKET_ID is the string form of the hashCode of the lowercased camera path; it depends on
     * cameraDir, so refreshPaths recomputes all three fields together.
     */
    public static String BUCKET_ID = String.valueOf(cameraDir.toLowerCase().hashCode());

    public static void refreshPaths() {
        rootDir = FileTypeHelper.getStorageRoot() + "/" + CrashLogConfig.dcimFolderName;
        cameraDir = rootDir + "/Camera";
        BUCKET_ID = String.valueOf(cameraDir.toLowerCase().hashCode());
    }

    @TargetApi(16)
    private static void putImageSize(ContentValues contentValues, int width, int height) {
        if (FeatureFlags.SUPPORTS_IMAGE_SIZE) {
            contentValues.put("width", Integer.valueOf(width));
            contentValues.put("height", Integer.valueOf(height));
        }
    }

    public static boolean replaceImageData(ContentResolver contentResolver, Context context, Uri uri, byte[] data, int width, int height) {
        String title;
        String path;
        boolean result;
        FileOutputStream stream = null;
        Cursor cursor = contentResolver.query(uri, new String[]{"_data", "title"}, null, null, null);
        // With no matching row, path stays null and the method returns false without writing
        // anything.
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex("_data"));
            title = cursor.getString(cursor.getColumnIndex("title"));
        } else {
            title = null;
            path = null;
        }
        cursor.close();
        if (path == null) {
            result = false;
        } else {
            Log.d("CameraStorage", "updateImage path=" + path);
            // Write to a temporary file first, then move it over the original
            String tmpPath = path + ".tmp";
            // Writing to the temporary file first keeps the original intact if the write fails;
            // the original is deleted only after the new bytes are fully written and closed.
            try {
                stream = new FileOutputStream(tmpPath);
                stream.write(data);
                stream.close();
                new File(path).delete();
                new File(tmpPath).renameTo(new File(path));
            } catch (Exception e) {
                Log.e("CameraStorage", "Failed to write image", e);
                return false;
            } finally {
                // Closing again after a successful write is harmless; this covers a write that
                // threw before reaching close.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e2) {
                    }
                }
            }
            // Orientation is read from the new bytes rather than from the old row, so the stored
            // value matches the replaced image.
            int readOrientation = DefaultTask.getOrientation(data);
            ContentValues contentValues = new ContentValues(9);
            contentValues.put("title", title);
            // The display name is the title plus .jpg; for example, title IMG_1 gives IMG_1.jpg.
            contentValues.put("_display_name", title + ".jpg");
            contentValues.put("_data", path);
            contentValues.put("_size", Integer.valueOf(data.length));
            contentValues.put("orientation", Integer.valueOf(readOrientation));
            putImageSize(contentValues, width, height);
            try {
                contentResolver.update(uri, contentValues, null, null);
                result = true;
            } catch (Throwable th) {
                Log.e("CameraStorage", "Failed to update image" + th);
                result = false;
            }
        }
        return result;
    }
}
