package com.peltevik.gallery.ui;

/**
 * What the gallery's views draw with: rectangles, textures and a transform and alpha that save and
 * restore keep.
 */
public interface GLCanvas {
    /** save() flags: keep the alpha, keep the matrix. */
    int SAVE_FLAG_ALPHA = 1;
    int SAVE_FLAG_MATRIX = 2;

    void fillRect(float x, float y, float width, float height, int color);

    void drawTexture(Texture texture, int x, int y, int width, int height);

    void save(int flags);

    void restore();

    void translate(float x, float y);

    /** Turns by angle degrees about the axis (x, y, z); only turns about z draw. */
    void rotate(float angle, float x, float y, float z);

    void scale(float sx, float sy, float sz);

    /** Multiplies the transform by a 4x4 column-major matrix. */
    void multiplyMatrix(float[] matrix, int offset);

    void setAlpha(float alpha);

    float getAlpha();
}
