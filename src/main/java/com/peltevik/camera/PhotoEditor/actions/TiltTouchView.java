/*
 * Touch surface for the tilt tool: the first press while ready clears ready and sends message 1 to
 * the view's handler. Each release posts a TiltTask to run on the UI thread. All three alpha
 * animations last 300 ms and keep their end state.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The depth-of-field tool's touch surface: touching shows the focus guide (enter), letting go
 * applies the blur (TiltTask) and lets the guide fade (exit); while locked it stays shown (idle).
 */
public class TiltTouchView extends View {
    boolean locked;
    /**
     * Cleared on the first press, so later presses do not send message 1 again until it is set
     * back to true.
     */
    boolean ready = true;
    Animation enterAnim = new AlphaAnimation(0f, 1f);
    Animation idleAnim = new AlphaAnimation(1f, 1f);
    Animation exitAnim = new AlphaAnimation(1f, 0.3f);
    TiltCallback tiltCallback;
    final Time time = new Time();
    final TiltHandler mHandler = new TiltHandler(this);
    long lastTick;

    public TiltTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Animation animation : new Animation[] {enterAnim, idleAnim, exitAnim}) {
            animation.setDuration(300);
            animation.setFillAfter(true);
        }
    }

    public void setTiltCallback(TiltCallback callback) {
        tiltCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && ready) {
            ready = false;
            mHandler.sendEmptyMessage(1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            post(new TiltTask(this));
        }
        // Consumes every event so the view keeps receiving the rest of the gesture, including the
        // release that posts the TiltTask.
        return true;
    }
}
