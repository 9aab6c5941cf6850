package com.peltevik.camera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.peltevik.common.DebugLog;

/**
 * A SwitchButton which slide left and right
 * 
 */

public class SlidingSwitch extends CheckBox
{
    /**
     * Listener notified when the switch state changes after sliding
     */
    public interface PerformClickInterface {
        /**
         * Called from SwitchHandler only once a slide animation has settled, after setChecked has
         * been applied.
         */
        void onStateChanged(View view, boolean checked);
    }

    /**
     * Listener used to dispatch click event
     */
    PerformClickInterface clickListener;

    Context mContext;

    /**
     * Drawable used to draw the switch background
     */
    Drawable background;

    /**
     * Drawable used to draw the switch off state
     */
    Drawable offDrawable;
    /**
     * Drawable used to draw the switch on state
     */
    Drawable onDrawable;
    /**
     * Drawable used to draw the thumb controller in the middle
     */
    Drawable thumbDrawble;

    /**
     * The actual width of the off drawable.
     */
    int offWidth;
    /**
     * The actual height of the off drawable.
     */
    int offHeight;
    /**
     * The actual width of the on drawable.
     */
    int onWidth;
    /**
     * The actual height of the on drawable.
     */
    int onHeight;
    /**
     * The actual width of the thumb controller.
     */
    int thumbWidth;
    /**
     * The actual height of the thumb controller.
     */
    int thumbHeight;
    /**
     * Half of the width of on drawable.
     */
    int halfOnWidth;
    /**
     * The margin of the off and on drawable to the background left side
     */
    int marginLeft;
    /**
     * The margin of the off and on drawable to the background right side
     */
    int marginRight;
    /**
     * The margin of the off and on drawable to the background top side
     */
    int marginTop;
    /**
     * The horizontal offset of the thumb from its staring
     * position to the on drawable left edge
     */
    int thumbOffset;
    /**
     * If the horizontal move between two touch events is bigger than this
     * value, the touch is seen as a slide action rather than a click.
     */
    private int touchSlop = 1;

    /**
     * <code>downX</code> the locate x of the down touch
     * <br/><code>downRawX</code> is the raw x of the down touch
     * <br/><code>downRawY</code> is the raw y of the down touch
     * <br/><code>moveX</code> is the loacale x of the move touch
     * <br/><code>dragged</code> is the flag to indicate if the touch has been dragged
     * <br/><code>dragDelta</code> the horizontal move since the last touch event
     */
    private int downX, downRawX, downRawY, moveX, moveRawX, moveRawY, upRawX,
            upRawY;
    private boolean dragged = false;
    private int dragDelta = 0;

    /**
     * Drives the slide animation by posting messages to itself. It is bound to the looper of the
     * thread that builds the view.
     */
    Handler mHandler = new SwitchHandler(this);

    /**
     * <code>maxOffset</code> is the maximum left offset of the left edge of thumb's bounds
     * <br/><code>checkedOffset</code> is the offset of the thumb's left edge when in checked state
     */
    int maxOffset;
    int checkedOffset;

    public SlidingSwitch(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlidingSwitch(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mContext = context;

        background = this.getResources().getDrawable(
                2130838535);
        this.setBackgroundDrawable(background);
        offDrawable = this.getResources().getDrawable(
                2130838537);
        onDrawable = this.getResources().getDrawable(
                2130838536);
        thumbDrawble = this.getResources().getDrawable(
                2130838437);

        offWidth = offDrawable.getIntrinsicWidth();
        offHeight = offDrawable.getIntrinsicHeight();

        onWidth = onDrawable.getIntrinsicWidth();
        onHeight = onDrawable.getIntrinsicHeight();

        thumbWidth = thumbDrawble.getIntrinsicWidth();
        thumbHeight = thumbDrawble.getIntrinsicHeight();

        halfOnWidth = onWidth / 2;

        // Range of the thumb's left edge. For example, a 100 px off drawable and a 40 px thumb
        // allow offsets 0 to 60.
        maxOffset = offWidth - thumbWidth;
        thumbOffset = isChecked() ? maxOffset : 0;

        marginLeft = this.getResources().getDimensionPixelSize(
                2131427626);
        marginRight = this.getResources().getDimensionPixelSize(
                2131427627);
        marginTop = this.getResources().getDimensionPixelSize(
                2131427628);

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // A disabled switch shows only the background drawn by super.
        if (this.isEnabled())// Draw the on and off Drawable
        {
            // Draw off layer
            Drawable offDrawable = this.offDrawable;
            if (offDrawable != null)
            {
                int offLayerHeight = offDrawable.getIntrinsicHeight();
                canvas.save();

                offDrawable.setBounds(0, 0, offWidth,
                        offLayerHeight);
                offDrawable.draw(canvas);
                canvas.restore();
            }
            //Draw on layer
            Drawable onDrawable = this.onDrawable;
            if (onDrawable != null)
            {
                onDrawable.setBounds(0, 0, offWidth, onHeight);

                // The on layer fades in with the thumb position. Offset 30 of a maxOffset of 60
                // gives alpha 127.
                int mint = (int) (255.0f * thumbOffset / maxOffset);
                DebugLog.logInfo("slidingSwii", "ondraw mint=" + mint);
                onDrawable.setAlpha(mint);

                canvas.save();
                int left = 0, right = offWidth, top = 0, bottom = onHeight;
                if (mint == 255)
                {

                } else
                {
                    // Until fully on, the on layer is clipped at the thumb's centre, so it fills
                    // only behind the thumb. Offset 30 with a 40 px thumb clips at x = 50.
                    right = thumbOffset + thumbWidth / 2;
                }
                canvas.clipRect(left, top, right, bottom);
                onDrawable.draw(canvas);
                canvas.restore();
            }

            // Draw thumb Drawable in the middle
            Drawable thumbDrawble = this.thumbDrawble;
            if (thumbDrawble != null)
            {
                int top = 0;

                // Only CENTER_VERTICAL and BOTTOM shift the thumb, and the shift uses onHeight.
                // Any other gravity keeps it at the top.
                switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK)
                {
                    case Gravity.CENTER_VERTICAL:
                        top = (getHeight() - onHeight) / 2;
                        break;

                    case Gravity.BOTTOM:
                        top = getHeight() - onHeight;
                }

                canvas.save();
                thumbDrawble.setBounds(0, top, thumbWidth, top + thumbHeight);
                // Draw the thumb in its position
                canvas.translate(thumbOffset, 0.0f);
                thumbDrawble.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void setChecked(boolean checked)
    {
        super.setChecked(checked);
        if (checked)
        {
            // Jumps straight to an end without animating. Animated changes go through slideTo,
            // whose handler calls this when it finishes.
            thumbOffset = maxOffset;
        } else
        {
            thumbOffset = 0;
        }
        invalidate();
    }

    @Override
    public void setClickable(boolean clickable)
    {
        super.setClickable(clickable);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A disabled switch still consumes every event, so nothing behind it receives the gesture.
        boolean consumed = true;
        DebugLog.logDebug("SlidingSwitch", "event=" + event);
        if (!this.isEnabled())
            return consumed;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                downX = (int) event.getX();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                thumbDrawble.setState(PRESSED_ENABLED_STATE_SET);
                refreshDrawableState();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = (int) event.getRawX();
                moveRawY = (int) event.getRawY();

                moveX = (int) event.getX();
                dragDelta = moveX - downX;
                // Only a rightward step larger than touchSlop sets dragged. Leftward steps never
                // do.
                if (dragDelta > touchSlop)
                {
                    dragged = true;
                }
                // only move the thumb when the slide is more horizontal than vertical

                if (Math.abs(moveRawX - downRawX) > Math
                        .abs(moveRawY - downRawY))
                {
                    // Keeps thumbOffset within 0..maxOffset whatever the step size.
                    if ((thumbOffset + dragDelta) <= maxOffset
                            && (thumbOffset + dragDelta) >= 0)
                    {
                        //offset the drawable
                        thumbOffset += dragDelta;
                        this.postInvalidate();

                    } else if ((thumbOffset + dragDelta) > maxOffset)
                    {
                        thumbOffset = maxOffset;
                        postInvalidate();
                    } else if ((thumbOffset + dragDelta) < 0)
                    {
                        thumbOffset = 0;
                        postInvalidate();
                    }
                }
                // Re-basing downX makes dragDelta the step since the previous event rather than
                // the total drag.
                downX = moveX;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is settled exactly like a release.
            case MotionEvent.ACTION_UP:
                thumbDrawble.setState(ENABLED_STATE_SET);
                upRawX = (int) event.getRawX();
                upRawY = (int) event.getRawY();
                if (dragged)
                {
                    //slide the switch according to its position
                    if (thumbOffset < maxOffset - (thumbWidth / 2))
                    {
                        slideTo(false);
                    } else
                    {
                        slideTo(true);
                    }
                } else
                {
                    // a horizontal swipe or a short tap toggles the switch

                    boolean isHClick = Math.abs(upRawX - downRawX) > Math
                            .abs(upRawY - downRawY);
                    // Movement under 10 px on both axes counts as a tap.
                    boolean isClock = Math.abs(upRawX - downRawX) < 10 && Math
                            .abs(upRawY - downRawY) < 10;
                    if (isHClick || isClock)
                    {
                        if (isChecked())
                            slideTo(false);
                        else
                            slideTo(true);
                    }
                }
                // super.onTouchEvent is never called, so CheckBox's own click and toggle handling
                // does not run for these gestures.
                consumed = false;
        }
        return consumed;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    @Override
    public void toggle()
    {
        super.toggle();
    }

    /**
     * Starts the animation: message 0 slides toward off and message 1 toward on. checkedOffset is
     * the final offset the "on" slide settles at.
     */
    private void slideTo(boolean up)
    {
        if (!up)
        {
            checkedOffset = maxOffset;
            mHandler.sendEmptyMessage(0);
        } else
        {
            checkedOffset = maxOffset;
            mHandler.sendEmptyMessage(1);

        }
    }

}
