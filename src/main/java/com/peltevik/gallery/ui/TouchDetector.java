/*
 * Keeps one pressed flag and calls the listener only when that flag flips, so repeated downs or
 * ups yield one callback.
 */
package com.peltevik.gallery.ui;

import android.view.MotionEvent;

/**
 * Reports press and release transitions from {@link android.view.MotionEvent} objects.
 */
public class TouchDetector {

    private boolean pressed;

    private TouchUpDownListener listener;

    public TouchDetector(TouchUpDownListener listener) {
        this.listener = listener;
    }

    private void dispatchPressed(boolean newState, MotionEvent event) {
        // Events that leave the state unchanged are dropped.
        if (newState != pressed) {
            pressed = newState;
            if (pressed) {
                listener.onTouchDown(event);
            } else {
                listener.onTouchUp(event);
            }
        }
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dispatchPressed(true, event);
                break;
            // A second pointer going down counts as a release, as do up and cancel; moves and
            // other actions leave the state alone.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dispatchPressed(false, event);
                break;
        }
    }
}
