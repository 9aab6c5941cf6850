package com.peltevik.gallery.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Turns and crops the gallery's thumbnails.
 */
public class BitmapUtils {
    /** The bitmap turned clockwise by degrees; recycle drops the source when a new one is made. */
    public static Bitmap rotate(Bitmap source, int degrees, boolean recycle) {
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (recycle && rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    /** The centre square of the bitmap, scaled to size by size. */
    public static Bitmap resizeAndCrop(Bitmap source, int size, boolean recycle) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (w == size && h == size) {
            return source;
        }
        float scale = (float) size / Math.min(w, h);
        Bitmap target = Bitmap.createBitmap(size, size, source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());
        Canvas canvas = new Canvas(target);
        canvas.translate((size - w * scale) / 2f, (size - h * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle) {
            source.recycle();
        }
        return target;
    }
}
