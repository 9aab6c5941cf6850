/*
 * Preview step that rotates the buffer's bitmap by the stored degrees. createBitmap sizes the
 * result to the turned bounds, so a turn of 90 swaps width and height.
 */
package com.peltevik.camera.PhotoEditor.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.peltevik.camera.PhotoEditor.ImageBuffer;

/** A quarter turn of the photo (90 clockwise, -90 counter-clockwise), as a preview step. */
public class QuarterTurnFilter extends FilterEffect {
    private int rotation;

    public void setRotation(int degrees) {
        rotation = degrees;
        markDirty();
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap source = oldbuffer.getBitmap();
        // The true flag filters the pixels, which only matters for angles that are not multiples
        // of 90.
        newbuffer.setBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }
}
