/*
 * Runs updateEntry for EntryUpdater objects posted with message code 1, which BitmapLoadTask sends
 * when its load completes.
 */
package com.peltevik.gallery.ui.imp;

import android.os.Message;

import com.peltevik.camera.tool.Assertions;
import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

class SlotReadyHandler extends SafeHandler {
    final AlbumSetSlidingWindow window;

    SlotReadyHandler(AlbumSetSlidingWindow window, ActivityBase activity) {
        super(activity);
        this.window = window;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other message code fails the assertion; the object is cast to EntryUpdater without a
        // check.
        Assertions.assertTrue(message.what == 1);
        ((EntryUpdater) message.obj).updateEntry();
    }
}
