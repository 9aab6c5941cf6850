/*
 * Draws an icon that spins at a fixed angular speed on a GL canvas. The rotation advances by the
 * time elapsed between draw calls. The icon is drawn either at its own size inside a 22 dp box, or
 * scaled to the size given to setSize. reset restarts the spin from zero.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;

import com.peltevik.gallery.ui.AnimationTime;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.IconTexture;
import com.peltevik.gallery.util.DensityUtils;

public class ReleaseIndicator {
    /**
     * Degrees per millisecond: 216 degrees every 700 ms, so 350 ms between frames turns the icon
     * by 108 degrees.
     */
    private static float ROTATION_SPEED = 216f / 700;

    private int mWidth = 0;
    private int mHeight = 0;
    private float rotationAngle = 0;
    private long lastDrawTime = -1;
    private final IconTexture icon;

    private int drawWidth = 0;
    private int drawHeight = 0;

    public ReleaseIndicator(Context context) {
        icon = new IconTexture(context, 2130837829);
    }

    /**
     * Fills the 22 dp box lazily on first use, for both getHeight and draw.
     */
    private void init() {
        if (mWidth == 0 || mHeight == 0) {
            mWidth = DensityUtils.dpToPixel(22);
            mHeight = DensityUtils.dpToPixel(22);
        }
    }

    public int getHeight() {
        init();
        return mHeight;
    }

    public void setSize(int w, int h) {
        drawWidth = w;
        drawHeight = h;
    }

    /**
     * After a reset, the next draw adds no rotation, because there is no previous frame time to
     * measure from.
     */
    public void reset() {
        lastDrawTime = -1;
        rotationAngle = 0;
    }

    public void draw(GLCanvas canvas, int x, int y) {
        init();
        long current = AnimationTime.get();
        // The first frame after a reset contributes 0 ms; afterwards the gap between frames drives
        // the angle.
        long passed = lastDrawTime == -1? 0 : current - lastDrawTime;
        lastDrawTime = current;
        rotationAngle += passed * ROTATION_SPEED;
        if (rotationAngle < 0) {
            rotationAngle += 360;
        }

        canvas.save(2);
        // Without a positive size from setSize, the icon is drawn unscaled around the center of
        // the 22 dp box. Otherwise it is scaled about the center of the requested box to fill it.
        if (drawWidth <= 0 || drawHeight <= 0) {
            canvas.translate(x + mWidth / 2, y + mHeight / 2);
            canvas.rotate(rotationAngle, 0f, 0f, 1f);
            icon.draw(canvas, -icon.getWidth() / 2, -icon.getHeight() / 2);
        } else {
            canvas.translate(x + drawWidth / 2, y + drawHeight / 2);
            canvas.rotate(rotationAngle, 0f, 0f, 1f);
            canvas.scale((float) drawWidth / icon.getWidth(),
                    (float) drawHeight / icon.getHeight(), 1f);
            icon.draw(canvas, -icon.getWidth() / 2, -icon.getHeight() / 2);
        }
        // Undoes the translate, rotate and scale, so later drawing on the canvas is not affected.
        canvas.restore();
    }
}
