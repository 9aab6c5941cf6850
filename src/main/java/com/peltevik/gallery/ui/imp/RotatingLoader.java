/*
 * Draws a loading spinner from two ring textures that turn in opposite directions. Each draw call
 * advances both angles by the AnimationTime elapsed since the previous draw. The size is taken
 * lazily from the larger texture unless a custom size is set, and reset() puts both rings back to
 * zero angle.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;
import com.peltevik.gallery.ui.AnimationTime;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.IconTexture;

public class RotatingLoader {

    /**
     * Degrees per AnimationTime unit. Over 350 units, the angle driven by this value falls by 72
     * while the other angle rises by 108.
     */
    private static float rotateSpeedOuter =-(72 / 350f);
    private static float rotateSpeedInner = (108 / 350f);
    private final IconTexture outerRing;
    private final IconTexture innerRing;
    private int mWidth = 0, mHeight = 0;

    private float firstAngle = 0f, secondAngle = 0f;
    private long lastTime = -1;

    private int customWidth = 0, customHeight = 0;

    public RotatingLoader(Context context) {
        outerRing = new IconTexture(context, 2130838539);
        innerRing = new IconTexture(context, 2130838538);
    }

    /**
     * Caches the larger width and height of the two textures. The values are worked out again on
     * later calls while either one is still zero.
     */
    private void init() {
        if (mWidth == 0 || mHeight == 0) {
            mWidth = Math.max(outerRing.getWidth(), innerRing.getWidth());
            mHeight = Math.max(outerRing.getHeight(),
                    innerRing.getHeight());
        }
    }

    public int getWidth() {
        init();
        return mWidth;
    }

    public int getHeight() {
        init();
        return mHeight;
    }

    /**
     * Setting lastTime to -1 makes the next draw count zero elapsed time, so the rings do not
     * jump.
     */
    public void reset() {
        lastTime = -1;
        firstAngle = secondAngle = 0f;
    }

    public void draw(GLCanvas canvas, int x, int y) {
        init();
        long currentTime = AnimationTime.get();
        if (lastTime == -1) lastTime = currentTime;

        // Both angles scale with the elapsed time. secondAngle only falls and firstAngle only
        // rises, so each is wrapped on one side only.
        secondAngle += (currentTime - lastTime) * rotateSpeedOuter;
        firstAngle += (currentTime - lastTime) * rotateSpeedInner;
        lastTime = currentTime;

        if (secondAngle < 0f) {
            secondAngle += 360f;
        }

        if (firstAngle > 360f) {
            firstAngle -= 360f;
        }

        canvas.save(2);

        if (customWidth > 0 && customHeight > 0) {
            // Moves the origin to the center of the drawing area so the rings turn about it. The
            // -width/2 and -height/2 offsets below place each texture's center on that origin.
            canvas.translate(x + customWidth / 2, y + customHeight / 2);
            canvas.rotate(firstAngle, 0, 0, 1);
            canvas.scale(customWidth / (float) outerRing.getWidth(),
                    customHeight / (float) outerRing.getHeight(), 1);
            outerRing.draw(canvas, -outerRing.getWidth() / 2, -outerRing.getHeight() / 2);
            
            // Rotations compose, so turning by the difference leaves the inner ring at secondAngle
            // in total.
            canvas.rotate(secondAngle - firstAngle, 0, 0, 1);
            canvas.scale(customWidth / (float) innerRing.getWidth(),
                    customHeight / (float) innerRing.getHeight(), 1);
            innerRing.draw(canvas, -innerRing.getWidth() / 2, -innerRing.getHeight() / 2);
            
        } else {
            canvas.translate(x + mWidth / 2, y + mHeight / 2);
            canvas.rotate(firstAngle, 0, 0, 1);
            outerRing.draw(canvas, -outerRing.getWidth() / 2, -outerRing.getHeight() / 2);
            canvas.rotate(secondAngle - firstAngle, 0, 0, 1);
            innerRing.draw(canvas, -innerRing.getWidth() / 2, -innerRing.getHeight() / 2);
        }

        canvas.restore();
    }
}
