/*
 * Receives one call for each recognised swipe, by its direction.
 */
package com.peltevik.camera.PhotoEditor.actions;

public interface SwipeListener {
    void onSwipeDown();
    void onSwipeLeft();
    void onSwipeRight();
    void onSwipeUp();
}
