/*
 * Broadcast receiver that shuts the gallery down: it logs the event, runs cleanUp and then
 * finishes the activity. An exception is printed and dropped, so if cleanUp throws, finish is
 * skipped.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltevik.common.DebugLog;

class ExitReceiver extends BroadcastReceiver {
	final Gallery gallery;

	ExitReceiver(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
            DebugLog.logInfo("Gallery", "receiver *********************************");
            gallery.cleanUp();
            gallery.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
