/*
 * Broadcast receiver bound to one AlbumSetFilterPage; each broadcast makes that page's media set
 * report a content change.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the hidden-folder page when the folder index changes.
 */
class FilterBucketUpdateReceiver extends BroadcastReceiver {
    final AlbumSetFilterPage page;

    FilterBucketUpdateReceiver(AlbumSetFilterPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // A broadcast that comes while the page has no media set is dropped.
        if (page.mediaSet != null) {
            page.mediaSet.notifyContentChanged();
        }
    }
}
