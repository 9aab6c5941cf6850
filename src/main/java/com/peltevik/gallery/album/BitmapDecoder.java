/*
 * Decodes in two passes: each method first decodes bounds only, then sample clears
 * inJustDecodeBounds and sets inSampleSize from the size found, and the second pass decodes the
 * pixels. A cancelled task or unreadable bounds returns null before the pixel decode.
 */
package com.peltevik.gallery.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peltevik.common.BitmapUtils;
import com.peltevik.gallery.util.CancelableTask;

/**
 * Decodes images sampled down so that their shorter side is at least the target size.
 */
public class BitmapDecoder {
    public static Bitmap decodeSlice(CancelableTask task, byte[] data, int offset, int length, BitmapFactory.Options options, int targetSize) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);
        // Cancellation is checked only between the passes; a cancel during the pixel decode still
        // returns its bitmap.
        if (task.isCancelled() || !sample(options, targetSize)) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    public static Bitmap decodeBytes(CancelableTask task, byte[] data, BitmapFactory.Options options, int targetSize) {
        return decodeSlice(task, data, 0, data.length, options, targetSize);
    }

    /** type is the kind of thumbnail asked for; the target size alone sets the sampling. */
    public static Bitmap decodeFile(CancelableTask task, String path, BitmapFactory.Options options, int targetSize, int type) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (task.isCancelled() || !sample(options, targetSize)) {
            return null;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean sample(BitmapFactory.Options options, int targetSize) {
        options.inJustDecodeBounds = false;
        // Non-positive bounds mean the bounds pass could not read the image, so the pixel pass is
        // skipped.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        options.inSampleSize = BitmapUtils.computeInSampleSizeFloor(options.outWidth, options.outHeight, targetSize);
        return true;
    }
}
