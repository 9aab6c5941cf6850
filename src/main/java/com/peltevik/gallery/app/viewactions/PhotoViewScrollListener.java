/*
 * Scroll callbacks for the photo view: a touch cancels pending message 1 and settling refreshes
 * the controls, while the other events are ignored.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.imp.PhotoViewListener;

class PhotoViewScrollListener implements PhotoViewListener {
	final MovieViewController page;

	PhotoViewScrollListener(MovieViewController page) {
		this.page = page;
	}

	public void onTouchDown() {
		page.mHandler.removeMessages(1);
	}

	public void onScrolled(int paramInt) {
	}

	public void onDragStart() {
	}

	public void onScrollStateChanged(int scrollState) {
	}

	public void onSettled(boolean state) {
		page.updateControls();
	}
}
