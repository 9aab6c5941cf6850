/*
 * Refreshes progress through setProgress, then reposts the owner's progressChecker so that the
 * next run lands on a 1000 boundary. If setProgress returns 2300, then 2300 % 1000 = 300 and the
 * delay is 700. An exact multiple waits the full 1000.
 */
package com.peltevik.gallery.app.viewactions;

class ClockTickTask implements Runnable {

	final MovieViewBase owner;

	ClockTickTask(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final int delta = this.owner.setProgress();
		this.owner.mHandler
				.postDelayed(this.owner.progressChecker, 1000 - (delta % 1000));
	}
}
