package com.peltevik.gallery.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A texture that draws itself on an android.graphics.Canvas.
 */
public abstract class CanvasTexture implements Texture {
    @Override
    public void draw(GLCanvas canvas, int x, int y) {
        draw(canvas, x, y, getWidth(), getHeight());
    }

    @Override
    public void draw(GLCanvas canvas, int x, int y, int width, int height) {
        canvas.drawTexture(this, x, y, width, height);
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    /** Draws into dest with the paint's alpha. */
    abstract void drawOn(Canvas canvas, Paint paint, Rect dest);
}
