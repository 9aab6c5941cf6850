/*
 * Opens a ControlPanel page on the default bucket's mytime cluster after selecting tab 0, with the
 * pintu view mode turned off.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

class PhotoPageOpenMyTimeRunnable implements Runnable {

	final MovieMenuClickListener owner;

	PhotoPageOpenMyTimeRunnable(MovieMenuClickListener menuListener) {
		owner = menuListener;
	}

	@Override
	public void run() {
		Gallery.setTab(owner.owner.pageContext.getAndroidContext(), 0);
		Bundle data = new Bundle();
		data.putBoolean("key_pintu_photo_view_mode", false);
		data.putString("media-path",
				"/cluster/{/local/image/" + com.peltevik.gallery.util.GalleryConstants.DEFAULT_BUCKET_ID
						+ "}/mytime");
		owner.owner.pageContext.getStateManager().startPage(owner.owner,
				ControlPanel.class, data);
		// timelineOpening is cleared only after startPage has returned.
		owner.owner.timelineOpening = false;
	}

}
