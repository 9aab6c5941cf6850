package com.peltevik.gallery.ui;

import android.view.MotionEvent;

/**
 * When driven by TouchDetector, the calls alternate, and up can come from a second finger or a
 * cancel.
 */
public interface TouchUpDownListener {

    /**
     * Called when a touch down event is received.
     *
     * @param event The event object detailing the touch event that was received.
     */
    void onTouchDown(MotionEvent event);

    /**
     * Called when a touch up event is received.
     *
     * @param event The event object detailing the touch event that was received.
     */
    void onTouchUp(MotionEvent event);

}
