/*
 * A texture that draws as a filled rectangle of one color, sized 1 by 1 until setSize changes it.
 */
package com.peltevik.gallery.ui;

import com.peltevik.camera.tool.MathHelper;

public class SolidColorTile implements Texture{

    private final int color;
    private int mWidth, mHeight;

    public SolidColorTile(int color) {
        this.color = color;
        this.mWidth = 1;
        this.mHeight = 1;
    }

    /**
     * Without explicit dimensions, the stored size is used.
     */
    @Override
    public void draw(GLCanvas canvas, int x, int y) {
        draw(canvas, x, y, mWidth, mHeight);
    }

    @Override
    public void draw(GLCanvas canvas, int x, int y, int w, int h) {
        canvas.fillRect(x, y, w, h, color);
    }

    /**
     * Opacity is decided from the color value alone.
     */
    @Override
    public boolean isOpaque() {
        return MathHelper.isOpaque(color);
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }
}
