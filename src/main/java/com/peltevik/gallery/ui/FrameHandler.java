package com.peltevik.gallery.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the audio indicator on by one frame on each message 0.
 */
class FrameHandler extends Handler {
    private final AudioView view;

    FrameHandler(AudioView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            view.advanceFrame();
        }
    }
}
