package com.peltevik.gallery.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler whose messages are handled while the drawn layer is not rendering.
 */
public class SafeHandler extends Handler {
    private final ActivityBase activity;

    public SafeHandler(ActivityBase activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        activity.lockRenderThread();
        try {
            super.dispatchMessage(msg);
        } finally {
            activity.unlockRenderThread();
        }
    }
}
