/*
 * Leaves the controller page. When Gallery.getPageCount is 0 it acts as a back press; otherwise it
 * removes the page and starts an AlbumSetPage on /scan, passing the stored value as the source.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

class ScanOrBackRunnable implements Runnable {

	final MovieMenuClickListener owner;
	final String value;

	ScanOrBackRunnable(MovieMenuClickListener menuListener, String s) {
		owner = menuListener;
		value = s;
	}

	@Override
	public void run() {
		int count = Gallery.getPageCount(owner.owner.pageContext.getAndroidContext());
		Bundle data = new Bundle();
		data.putString(Gallery.KEY_SOURCE, value);
		if (count == 0) {
			owner.owner.onBackPressed();
		} else {
			owner.owner.pageContext.getStateManager().removePage(owner.owner);
			data.putString("media-path", "/scan");
			owner.owner.pageContext.getStateManager().startPage(owner.owner,
					AlbumSetPage.class, data);
		}
	}
}
