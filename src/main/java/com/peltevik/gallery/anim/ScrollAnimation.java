/*
 * Moves an integer scroll position between two values over a duration, timed by the shared
 * animation clock. start stamps the start time, and each getPosition reads the clock and tells the
 * listener once when the end is reached.
 */
package com.peltevik.gallery.anim;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.peltevik.gallery.ui.AnimationTime;

/**
 * Moves a scroll position from one value to another over a duration.
 */
public class ScrollAnimation {
    private final int from;
    private final int to;
    private final int duration;
    private Interpolator interpolator = new LinearInterpolator();
    private AnimationListener listener;
    private long startTime = -1;

    public ScrollAnimation(int from, int to, int duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void start() {
        startTime = AnimationTime.startTime();
    }

    public boolean isActive() {
        return startTime >= 0;
    }

    /** The position at the frame time; the end tells the listener. */
    public int getPosition() {
        // Example: 0 to 100 over 200 ms, read 50 ms after start, gives t 0.25 and position 25 with
        // the linear interpolator.
        float t = duration <= 0 ? 1 : Math.min(1f, (AnimationTime.get() - startTime) / (float) duration);
        // Resetting startTime keeps the listener from hearing the end twice.
        if (t >= 1 && startTime >= 0) {
            startTime = -1;
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
        return Math.round(from + (to - from) * interpolator.getInterpolation(t));
    }
}
