package com.peltevik.share;

/** Reads the Qq friend list off the main thread and hands it to the list's handler. */
class QqLoadThread extends Thread {
	final IdolListActivity activity;

	QqLoadThread(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadQqIdols();
		activity.sendIdolsToHandler(activity.idols);
	}
}
