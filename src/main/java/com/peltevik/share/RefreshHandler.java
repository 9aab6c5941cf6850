package com.peltevik.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Reads the friend list again on the list's worker thread, then hands it to the list's handler. */
class RefreshHandler extends Handler {
	final IdolListActivity activity;

	RefreshHandler(IdolListActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.sourceType == 1) {
			activity.loadQqIdols();
		} else if (activity.sourceType == 2) {
			activity.loadSinaIdols();
		} else if (activity.sourceType == 3) {
			activity.loadRenrenIdols();
		}
		activity.sendIdolsToHandler(activity.idols);
	}
}
