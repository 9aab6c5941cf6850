/*
 * Routes message 1 to AlbumSetPage.onLoadResult with arg1 as the result, and throws an
 * AssertionError for any other what value; placing the default label before case 1 does not change
 * which case matches.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Message;

import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

class LoadMessageHandler extends SafeHandler {
    final AlbumSetPage page;

    LoadMessageHandler(AlbumSetPage page, ActivityBase activity) {
        super(activity);
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                throw new AssertionError(msg.what);
            case 1:
                this.page.onLoadResult(msg.arg1);
                return;
        }
    }
}
