/*
 * Wraps a Bitmap so CanvasGLCanvas can draw it scaled into a rectangle. A process-wide switch
 * hides every such texture while it is off, and the size reads as zero once the bitmap is gone.
 */
package com.peltevik.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A bitmap as a texture.
 */
public class BitmapTexture extends CanvasTexture {
    /**
     * Static, so the switch is shared by every BitmapTexture.
     */
    private static boolean uploading = true;
    protected Bitmap bitmap;

    public BitmapTexture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** While uploading is off, textures are kept off the screen until it is on again. */
    public static void disableUploading() {
        uploading = false;
    }

    public static void enableUploading() {
        uploading = true;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        // Zero after recycle, so callers that check for a positive size, as PhotoView.render does,
        // draw nothing.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    void drawOn(Canvas canvas, Paint paint, Rect dest) {
        // A recycled bitmap is also skipped, since Canvas throws when asked to draw one.
        if (uploading && bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, dest, paint);
        }
    }

    public void recycle() {
        if (bitmap != null) {
            // Frees the pixels, and the texture keeps a null bitmap from then on.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
