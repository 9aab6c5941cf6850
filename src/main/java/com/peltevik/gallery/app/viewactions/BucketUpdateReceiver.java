/*
 * Reloads an AlbumSetPage's album set data whenever a broadcast with the bucket update action
 * arrives; other actions are ignored, and so is a page that has no loader yet.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltevik.common.DebugLog;

class BucketUpdateReceiver extends BroadcastReceiver {
    final AlbumSetPage page;

    BucketUpdateReceiver(AlbumSetPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent.getAction().equals("com.welrevia.bucketdb.update")) {
            DebugLog.logInfo("AlbumSetPage", "recv: com.welrevia.bucketdb.update");
            if (null != page.albumSetData) {
                page.albumSetData.reload();
            }
        }
    }
}
