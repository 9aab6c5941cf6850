package com.peltevik.share;

/** Reads the Renren friend list off the main thread and hands it to the list's handler. */
class RenrenLoadThread extends Thread {
	final IdolListActivity activity;

	RenrenLoadThread(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadRenrenIdols();
		activity.sendIdolsToHandler(activity.idols);
	}
}
