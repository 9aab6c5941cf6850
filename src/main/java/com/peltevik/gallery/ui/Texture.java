package com.peltevik.gallery.ui;

/**
 * Something a GLCanvas draws at a place and size.
 */
public interface Texture {
    int getWidth();

    int getHeight();

    void draw(GLCanvas canvas, int x, int y);

    void draw(GLCanvas canvas, int x, int y, int width, int height);

    boolean isOpaque();
}
