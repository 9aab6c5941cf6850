/*
 * Handler task that runs the owning view's release check again after a touch ends.
 */
package com.peltevik.gallery.ui.imp;

class PullReleaseTask implements Runnable {
	public void run() {
		this.mOwner.onPullReleased();
	}

	PullReleaseTask(PullRefreshView owner) {
		this.mOwner = owner;
	}

	final PullRefreshView mOwner;
}
