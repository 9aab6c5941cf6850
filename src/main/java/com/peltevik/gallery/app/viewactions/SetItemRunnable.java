/*
 * Posted by onAdvance to show a captured item later on the page handler; a null item does nothing.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.MediaItem;

class SetItemRunnable implements Runnable {
	final MediaItem item;
	final PhotoPageStateListener owner;

	SetItemRunnable(PhotoPageStateListener owner, MediaItem item) {
		this.owner = owner;
		this.item = item;
	}

	public void run() {
		if (item != null)
			owner.page.showItem(item);
	}
}
