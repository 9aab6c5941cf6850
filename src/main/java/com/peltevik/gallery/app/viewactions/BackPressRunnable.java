/*
 * Deferred back action: running it calls onBackPressed on the page held by the owning
 * BackClickListener.
 */
package com.peltevik.gallery.app.viewactions;

class BackPressRunnable implements Runnable {
	final BackClickListener owner;

	BackPressRunnable(BackClickListener paramBackClickListener) {
		this.owner = paramBackClickListener;
	}

	public void run() {
		owner.page.onBackPressed();
	}
}
