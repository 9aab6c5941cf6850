/*
 * Draws a 48 dp bar on a GL canvas: a title on the left, and a divider, an icon and a subtitle
 * laid out from the right edge. A click is reported to a SelectionListener only for a touch that
 * starts and ends inside the right-hand strip. Visibility changes can be immediate (setVisibility)
 * or a linear alpha fade (animateVisibility). The fade is advanced by render on each frame.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;
import android.view.MotionEvent;

import com.peltevik.camera.tool.MathHelper;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.ui.IconTexture;
import com.peltevik.gallery.ui.NinePatchTexture;
import com.peltevik.gallery.ui.SelectionListener;
import com.peltevik.gallery.ui.StringTexture;
import com.peltevik.gallery.ui.AnimationTime;
import com.peltevik.gallery.util.DensityUtils;

public class SelectAllButton extends GLView {
    /**
     * Milliseconds for a full fade between alpha 0 and 1.
     */
    private static long FADE_DURATION = 200;

    private SelectionListener listener;
    private boolean pressed;
    private float animFromAlpha;
    private float animToAlpha;
    /**
     * -1 means no fade is running.
     */
    private long animStartTime = -1;
    private float mAlpha;

    /**
     * Width of the touch strip measured from the right edge. It is the sum of the same spacings
     * render uses, so the strip starts at dividerX + dividerWidth, the first column right of the
     * divider.
     */
    private final int touchWidth;

    private final int barHeight = DensityUtils.dpToPixel(48);
    private final int edgePadding = DensityUtils.dpToPixel(4);
    private final int textMargin = DensityUtils.dpToPixel(16);
    private final int iconSpacing = DensityUtils.dpToPixel(8);
    private final int iconSize = DensityUtils.dpToPixel(32);
    private final int dividerSpacing = DensityUtils.dpToPixel(12);
    private final int dividerTopMargin = DensityUtils.dpToPixel(10);
    private final int dividerBottomMargin = DensityUtils.dpToPixel(10);
    private final int dividerWidth = DensityUtils.dpToPixel(1);
    private final int titleStartMargin = DensityUtils.dpToPixel(16);

    private final NinePatchTexture background;
    private final StringTexture subtitle;
    private final StringTexture title;
    private final IconTexture icon;

    public SelectAllButton(Context context) {
        background = new NinePatchTexture(context, 2130838347);
        subtitle = StringTexture.newInstance(context.getString(2131493691), DensityUtils.dpToPixel(12), 0xffaaaaaa, 0, true);
        title = StringTexture.newInstance(context.getString(2131492886), DensityUtils.dpToPixel(16), 0xffffffff);
        icon = new IconTexture(context, 2130838159);

        // Example, if each dp maps to one pixel and the subtitle is 60 px wide: 4 + 16 + 60 + 8 +
        // 32 + 12 = 132 px.
        touchWidth = edgePadding + textMargin
                + subtitle.getWidth() + iconSpacing + iconSize + dividerSpacing;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Reports no width of its own, only the bar height.
        setMeasuredSize(0, barHeight);
    }

    @Override
    protected void render(GLCanvas canvas) {
        super.render(canvas);
        // Alpha is advanced before drawing, so each frame uses the fade's current value.
        updateAnimation();

        canvas.save(1);
        canvas.setAlpha(mAlpha);
        int width = getWidth();
        int height = getHeight();
        background.draw(canvas, edgePadding, 0,
                width - edgePadding * 2, barHeight);

        // Positions run right to left: the subtitle sits textMargin from the right padding, the
        // icon iconSpacing to its left, and the divider dividerSpacing further left.
        int subtitleX = width - edgePadding - (textMargin + subtitle.getWidth());
        int subtitleY = (barHeight - subtitle.getHeight()) / 2;
        subtitle.draw(canvas, subtitleX, subtitleY);

        int iconX = subtitleX - (iconSpacing + iconSize);
        int iconY = (barHeight - iconSize) / 2;
        icon.draw(canvas, iconX, iconY, iconSize, iconSize);

        int dividerX = iconX - (dividerSpacing + dividerWidth);
        canvas.fillRect(dividerX, dividerTopMargin, dividerWidth,
                barHeight - dividerTopMargin - dividerBottomMargin, 0xffaaaaaa);

        int titleX = edgePadding + titleStartMargin;
        int titleY = (barHeight - title.getHeight()) / 2;
        title.draw(canvas, titleX, titleY);
        canvas.restore();
    }

    /**
     * Always returns true, so every touch event is consumed. A click needs DOWN inside, then UP
     * inside; CANCEL or an UP outside drops the press.
     */
    @Override
    protected boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = isInside(event);
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    if (listener != null && isInside(event)) {
                        listener.onClick(this);
                    }
                    pressed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
        }
        return true;
    }

    private boolean isInside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int width = getWidth();
        int height = getHeight();
        return x >= width - touchWidth && x < width
                && y >= 0 && y < height;
    }

    /**
     * Visibility 0 maps to full alpha; any other value maps to 0.
     */
    private static float visibilityToAlpha(int visibility) {
        return visibility == 0 ? 1f : 0f;
    }

    @Override
    public void setVisibility(int visibility) {
        // Jumps straight to the final alpha and cancels any running fade.
        mAlpha = visibilityToAlpha(visibility);
        animStartTime = -1;
        super.setVisibility(visibility);
        invalidate();
    }

    public void animateVisibility(int visibility) {
        float targetAlpha = visibilityToAlpha(visibility);
        // Does nothing when already resting at the target, or already fading toward it.
        if (animStartTime == -1 && mAlpha == targetAlpha
                || animStartTime != -1 && animToAlpha == targetAlpha) {
            return;
        }
        animFromAlpha = mAlpha;
        animToAlpha = targetAlpha;
        animStartTime = AnimationTime.startTime();
        // The view is made visible for the length of the fade, so it keeps rendering even while
        // fading out.
        super.setVisibility(VISIBLE);
        invalidate();
    }

    private void updateAnimation() {
        if (animStartTime != -1) {
            // Alpha moves linearly by the elapsed fraction of FADE_DURATION. Example: 100 ms into
            // a fade from 1 to 0 gives 1 - 0.5 = 0.5, and clamping to [0,1] makes the value land
            // exactly on the target.
            float fraction = (float) (AnimationTime.get() - animStartTime)
                    / FADE_DURATION;
            mAlpha = animFromAlpha
                    + (animToAlpha > animFromAlpha ? fraction : -fraction);
            mAlpha = MathHelper.clampFloat(mAlpha, 0f, 1f);
            if (mAlpha == animToAlpha) {
                animStartTime = -1;
                // A fade that ends at 0 hands visibility value 1 to the base class, after the fade
                // has finished.
                if (mAlpha == 0.0f) {
                    super.setVisibility(1);
                }
            }
            invalidate();
        }
    }
}
