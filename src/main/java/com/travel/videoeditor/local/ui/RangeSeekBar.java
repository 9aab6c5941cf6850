/*
 * Maps seconds to x as maskWidth plus seconds times getFrameWidth, and uses that one mapping for
 * hit testing, dragging and drawing. The change listener hears each move of an end.
 */
package com.travel.videoeditor.local.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range over the thumbnail strip, in seconds from the strip's visible start: a left and a right
 * handle between two masks, and a play indicator. The strip shows one frame per second, getFrameWidth
 * pixels wide, so the bar spans the longest range. Dragging a handle moves that end, keeping the
 * range between the shortest and the longest; other touches go to the strip.
 */
public class RangeSeekBar extends View {
    public interface OnVideoMaskScrollListener {
        void onVideoMaskScrollListener(RangeSeekBar seekBar, MotionEvent event);
    }

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeSeekBar seekBar, float left, float right, int changeID);
    }

    private final Paint paint = new Paint();
    private final float maskWidth;
    private final float handleWidth;
    /**
     * Both range limits are in seconds.
     */
    private float maxRange = 20;
    private float minRange = 1;
    private float rangeStart;
    private float rangeEnd;
    private boolean indicatorVisible;
    private float indicatorOffset;
    /**
     * 0 while no handle is held, 1 for the left and 2 for the right; the value also goes to the
     * listener as changeID.
     */
    private int dragging;
    private OnVideoMaskScrollListener maskListener;
    private OnRangeBarChangeListener changeListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into pixels: at density 3 the mask is 90 px and the handle hit zone 48
        // px.
        maskWidth = 30 * getResources().getDisplayMetrics().density;
        handleWidth = 16 * getResources().getDisplayMetrics().density;
    }

    public void setOnVideoMaskScrollListener(OnVideoMaskScrollListener listener) {
        maskListener = listener;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        changeListener = listener;
    }

    /** The width of one second of the strip. */
    public float getFrameWidth() {
        // Before layout the width is 0, so the screen width stands in. At 1080 px with 90 px masks
        // and maxRange 20, one second is (1080 - 180) / 20 = 45 px.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return (width - 2 * maskWidth) / maxRange;
    }

    public float getMaskWidth() {
        return maskWidth;
    }

    public void setMaxRange(float seconds) {
        maxRange = seconds;
    }

    public void setMinRange(float seconds) {
        minRange = seconds;
    }

    /** Sets the range, kept to the longest. */
    public void setRange(float start, float end) {
        rangeStart = Math.max(0, start);
        // Only the longest length is applied here; the shortest is applied while dragging.
        rangeEnd = Math.min(end, rangeStart + maxRange);
        invalidate();
    }

    public float getRangeStart() {
        return rangeStart;
    }

    public float getRangeEnd() {
        return rangeEnd;
    }

    /** The seconds that a strip scrolled by px pixels has moved on. */
    public float getRange(int px) {
        // At 45 px per second, a 90 px scroll is 2 seconds.
        return px / getFrameWidth();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    public void setIndicatorOffsetSec(float seconds) {
        indicatorOffset = seconds;
        invalidate();
    }

    private float toX(float seconds) {
        return maskWidth + seconds * getFrameWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The left handle is tested first, so when both ends are within handleWidth of the
            // touch, the left one wins.
            dragging = Math.abs(x - toX(rangeStart)) <= handleWidth ? 1 : Math.abs(x - toX(rangeEnd)) <= handleWidth ? 2 : 0;
        }
        // The choice made on ACTION_DOWN holds for the whole gesture, so a touch that began off
        // the handles sends every later event to the strip.
        if (dragging == 0) {
            if (maskListener != null) {
                maskListener.onVideoMaskScrollListener(this, event);
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // This inverts toX.
            float seconds = (x - maskWidth) / getFrameWidth();
            if (dragging == 1) {
                // With rangeEnd 10, maxRange 20 and minRange 1, a finger at 12 s gives min(12, 9)
                // = 9 and max(0, 9) = 9, so the start stops 1 s before the end.
                rangeStart = Math.max(Math.max(0, rangeEnd - maxRange), Math.min(seconds, rangeEnd - minRange));
            } else {
                // With rangeStart 5, a finger at 30 s is cut to 25, and one at 5.5 s is raised to
                // 6.
                rangeEnd = Math.min(rangeStart + maxRange, Math.max(seconds, rangeStart + minRange));
            }
            invalidate();
            if (changeListener != null) {
                changeListener.onIndexChangeListener(this, rangeStart, rangeEnd, dragging);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reset only after the final position has been applied and reported.
            dragging = 0;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xa0000000);
        // The masks run to the view's edges, so they cover the maskWidth margins as well.
        canvas.drawRect(0, 0, toX(rangeStart), getHeight(), paint);
        canvas.drawRect(toX(rangeEnd), 0, getWidth(), getHeight(), paint);
        paint.setColor(0xff1e88e5);
        canvas.drawRect(toX(rangeStart) - handleWidth / 2, 0, toX(rangeStart) + handleWidth / 2, getHeight(), paint);
        canvas.drawRect(toX(rangeEnd) - handleWidth / 2, 0, toX(rangeEnd) + handleWidth / 2, getHeight(), paint);
        if (indicatorVisible) {
            paint.setColor(Color.WHITE);
            // The indicator is a 4 px bar centred on its offset in seconds.
            canvas.drawRect(toX(indicatorOffset) - 2, 0, toX(indicatorOffset) + 2, getHeight(), paint);
        }
    }
}
