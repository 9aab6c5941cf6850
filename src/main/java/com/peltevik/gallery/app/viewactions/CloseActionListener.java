/*
 * Close callback that ends the current item by calling closeCurrent on the MovieViewController it
 * was built with.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.imp.CloseListener;

class CloseActionListener implements CloseListener {
	final MovieViewController page;

	CloseActionListener(MovieViewController page) {
		this.page = page;
	}

	public void onClose() {
		page.closeCurrent();
	}
}
