package com.peltevik.gallery.app;

/**
 * Hears what the user does with a video's controls.
 */
public interface PlayerControlListener {
    void onPlayPause();

    void onReplay();

    void onSeekStart();

    void onSeekMove(int time);

    void onSeekEnd(int time, int trimStartTime, int trimEndTime);

    void onShown();

    void onHidden();
}
