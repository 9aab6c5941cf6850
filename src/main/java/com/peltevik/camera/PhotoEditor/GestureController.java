/*
 * Wraps a ScaleGestureDetector and forwards its begin, scale and end callbacks to one
 * TouchListener. It passes itself, so the listener reads the span and scale factor through it.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** A scale gesture detector that hands itself to a TouchListener, with the span of the two fingers. */
public class GestureController implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector detector;
    private final TouchListener listener;

    public GestureController(Context context, TouchListener listener) {
        this.listener = listener;
        detector = new ScaleGestureDetector(context, this);
    }

    /**
     * Touch events must be fed here for any callback to fire.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getCurrentSpanX() {
        return detector.getCurrentSpanX();
    }

    public float getCurrentSpanY() {
        return detector.getCurrentSpanY();
    }

    /**
     * This is the ratio of the current to the previous finger span: a span going from 200 to 220
     * gives 1.1. PhotoViewTouchHandler multiplies the renderer's scale by it.
     */
    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    /**
     * Returning true makes the detector take this factor as handled. Returning false lets the span
     * keep building until the next call.
     */
    @Override
    public boolean onScale(ScaleGestureDetector d) {
        return listener.onScale(this);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector d) {
        // If the listener returns false, the gesture is dropped and no onScale follows.
        return listener.onScaleBegin(this);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector d) {
        listener.onScaleEnd(this);
    }
}
