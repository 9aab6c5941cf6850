/*
 * Decodes a drawable resource into a bitmap and draws it stretched as a nine-patch when the bitmap
 * carries a valid nine-patch chunk, otherwise as a plain bitmap through BitmapTexture. getPaddings
 * returns an all-zero Rect that nothing here sets.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A nine-patch drawable resource as a texture: it stretches between its edges. Its paddings are
 * none.
 */
public class NinePatchTexture extends BitmapTexture {
    private final Rect paddings = new Rect();

    public NinePatchTexture(Context context, int resId) {
        super(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public Rect getPaddings() {
        return paddings;
    }

    @Override
    void drawOn(Canvas canvas, Paint paint, Rect dest) {
        Bitmap bitmap = getBitmap();
        // A resource decoded without nine-patch data, or with a chunk that fails the check, falls
        // back to the plain bitmap draw.
        if (bitmap != null && bitmap.getNinePatchChunk() != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            new NinePatch(bitmap, bitmap.getNinePatchChunk()).draw(canvas, dest, paint);
        } else {
            super.drawOn(canvas, paint, dest);
        }
    }
}
