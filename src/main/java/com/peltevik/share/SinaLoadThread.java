package com.peltevik.share;

/** Reads the Sina friend list off the main thread and hands it to the list's handler. */
class SinaLoadThread extends Thread {
	final IdolListActivity activity;

	SinaLoadThread(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadSinaIdols();
		activity.sendIdolsToHandler(activity.idols);
	}
}
