package com.peltevik.camera.PhotoEditor.filter;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.peltevik.camera.PhotoEditor.ImageBuffer;

/** The crop step: a box in fractions of the photo. While active the preview shows only the box; null keeps all. */
public class CropRectEffect extends FilterEffect {
    private RectF rect;
    private boolean active = true;

    public void setCropRect(RectF rect) {
        this.rect = rect == null ? null : new RectF(rect);
        markDirty();
    }

    public void setActive(boolean active) {
        this.active = active;
        markDirty();
    }

    /** The box in fractions; the whole photo when none is set. */
    public RectF getRect() {
        return rect == null ? new RectF(0, 0, 1, 1) : new RectF(rect);
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        Bitmap source = oldbuffer.getBitmap();
        if (!active || rect == null) {
            newbuffer.copyFrom(oldbuffer);
            return;
        }
        int x = Math.max(0, (int) (rect.left * source.getWidth()));
        int y = Math.max(0, (int) (rect.top * source.getHeight()));
        int w = Math.max(1, Math.min(source.getWidth() - x, (int) (rect.width() * source.getWidth())));
        int h = Math.max(1, Math.min(source.getHeight() - y, (int) (rect.height() * source.getHeight())));
        newbuffer.setBitmap(Bitmap.createBitmap(source, x, y, w, h));
    }
}
