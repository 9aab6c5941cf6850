package com.peltevik.share;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Shows the friends once they are read: message 1 for the cached list already in idols, 2 for a list
 * read from the network in obj. The first time it sets the list's adapter and the side bar's list.
 */
class LoadHandler extends Handler {
	final IdolListActivity activity;

	LoadHandler(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.idolAdapter == null) {
			activity.idolAdapter = new IdolListAdapter(activity);
			activity.idolListView.setAdapter(activity.idolAdapter);
			activity.sideBar.setListView(activity.idolListView);
		}
		activity.applyIdolResult(msg.what == 2 ? (List) msg.obj : activity.idols);
		activity.allIdols.clear();
		activity.allIdols.addAll(activity.idols);
		if (activity.mProgressDialog.isShowing()) {
			activity.mProgressDialog.dismiss();
		}
	}
}
