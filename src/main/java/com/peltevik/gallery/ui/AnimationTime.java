package com.peltevik.gallery.ui;

import android.os.SystemClock;

/**
 * The time of the frame being drawn, so that every animation in a frame moves by the same time.
 */
public class AnimationTime {
    private static volatile long frameTime = SystemClock.uptimeMillis();

    /** Called when a frame starts. */
    public static void update() {
        frameTime = SystemClock.uptimeMillis();
    }

    public static long get() {
        return frameTime;
    }

    /** The time an animation started now starts from. */
    public static long startTime() {
        frameTime = SystemClock.uptimeMillis();
        return frameTime;
    }
}
