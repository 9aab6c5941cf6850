/*
 * A handler whose handleMessage throws an AssertionError carrying the what value for every
 * message; the filter page only posts runnables to it.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Message;

import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

class UnexpectedMessageHandler extends SafeHandler {
    final AlbumSetFilterPage page;

    UnexpectedMessageHandler(AlbumSetFilterPage page, ActivityBase activity) {
        super(activity);
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                int i = msg.what;
                throw new AssertionError(msg.what);
        }
    }
}
