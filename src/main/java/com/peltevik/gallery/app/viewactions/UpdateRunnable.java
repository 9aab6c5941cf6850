/*
 * Deferred call to the page's refreshView, for posting to a handler.
 */
package com.peltevik.gallery.app.viewactions;

class UpdateRunnable implements Runnable {
	final MovieViewController page;

	UpdateRunnable(MovieViewController page) {
		this.page = page;
	}

	public void run() {
		page.refreshView();
	}
}
