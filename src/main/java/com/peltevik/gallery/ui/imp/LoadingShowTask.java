/*
 * Delayed task that makes the owning view show its loading spinner.
 */
package com.peltevik.gallery.ui.imp;

class LoadingShowTask implements Runnable {
	public void run() {
		this.mOwner.showLoading();
	}

	LoadingShowTask(PullRefreshView owner) {
		this.mOwner = owner;
	}

	final PullRefreshView mOwner;
}
