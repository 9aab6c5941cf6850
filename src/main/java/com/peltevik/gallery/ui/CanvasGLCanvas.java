/*
 * Carries out the GLCanvas calls on a plain android Canvas, for GLRootView.onDraw. Transforms go
 * straight to the Canvas, while alpha is kept here and applied to one shared Paint at each draw.
 * save and restore keep the Canvas state and an alpha stack in step.
 */
package com.peltevik.gallery.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayDeque;

/**
 * A GLCanvas that draws on an android.graphics.Canvas.
 */
public class CanvasGLCanvas implements GLCanvas {
    private final Canvas canvas;
    /**
     * Shared by every draw, each of which sets its color or alpha first.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ArrayDeque<Float> alphas = new ArrayDeque<Float>();
    private float alpha = 1f;

    public CanvasGLCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void fillRect(float x, float y, float width, float height, int color) {
        paint.setColor(color);
        // setColor also sets the color's own alpha, so that alpha is then replaced by itself times
        // the canvas alpha: a color alpha of 0x80 at canvas alpha 0.5 gives 64.
        paint.setAlpha(Math.round(((color >>> 24) & 0xff) * alpha));
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawTexture(Texture texture, int x, int y, int width, int height) {
        if (texture instanceof CanvasTexture) {
            paint.setAlpha(Math.round(255 * alpha));
            ((CanvasTexture) texture).drawOn(canvas, paint, new Rect(x, y, x + width, y + height));
        } else {
            // A texture that is not a CanvasTexture draws itself back through this canvas.
            texture.draw(this, x, y, width, height);
        }
    }

    @Override
    public void save(int flags) {
        canvas.save();
        // The alpha is pushed whatever the flags, so each save needs one restore.
        alphas.push(alpha);
    }

    @Override
    public void restore() {
        canvas.restore();
        // An empty stack gives back full opacity.
        alpha = alphas.isEmpty() ? 1f : alphas.pop();
    }

    @Override
    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    @Override
    public void rotate(float angle, float x, float y, float z) {
        // Only turns with a z part apply, as a plain 2D turn by angle degrees; turns about x or y
        // alone are ignored.
        if (z != 0) {
            canvas.rotate(angle);
        }
    }

    @Override
    public void scale(float sx, float sy, float sz) {
        canvas.scale(sx, sy);
    }

    @Override
    public void multiplyMatrix(float[] m, int offset) {
        Matrix matrix = new Matrix();
        // Column-major m holds row r, column c at offset + 4c + r. Rows and columns 0, 1 and 3
        // form the 2D affine and perspective part, so a translation in m[12] and m[13] becomes the
        // Matrix's x and y translation, and the z row and column are dropped.
        matrix.setValues(new float[] {m[offset], m[offset + 4], m[offset + 12], m[offset + 1], m[offset + 5], m[offset + 13],
                m[offset + 3], m[offset + 7], m[offset + 15]});
        canvas.concat(matrix);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }
}
