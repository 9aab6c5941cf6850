package com.peltevik.gallery.app;

/**
 * The controls drawn over a playing video.
 */
public interface ControllerOverlay {
    void show();

    void showPlaying();

    boolean isShown();
}
