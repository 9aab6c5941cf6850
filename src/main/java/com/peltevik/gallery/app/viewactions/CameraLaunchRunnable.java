/*
 * Launches the camera for the menu listener's controller after clearing any multi-select state;
 * the in-page camera is used when the data bundle's source is the camera, and otherwise an
 * external still-image capture activity is started for a result.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;

import com.peltevik.gallery.scan.MultiSelectImageManager;

class CameraLaunchRunnable implements Runnable {

	final MovieMenuClickListener owner;

	CameraLaunchRunnable(MovieMenuClickListener menuListener) {
		owner = menuListener;
	}

	@Override
	public void run() {
		if(MultiSelectImageManager.getInstance() != null) {
			MultiSelectImageManager.getInstance().clear();
		}
		// With pendingLaunch set, nothing starts now: message 20 is removed and re-posted 200 ms
		// later, so only one copy is ever queued.
		if (owner.owner.pendingLaunch != null) {
			owner.owner.mHandler
					.removeMessages(20);
			owner.owner.mHandler
					.sendEmptyMessageDelayed(
							20,
							200L);
		} else {
			String s1 = owner.owner.getData().getString(Gallery.KEY_SOURCE);
			if (s1 != null && s1.equalsIgnoreCase(Gallery.SOURCE_CAMERA)) {
				owner.owner.openCamera();
				owner.owner.pageContext.activity.overridePendingTransition(
						2130968597, 2130968602);
			} else {
				Intent intent = new Intent(
						"android.media.action.STILL_IMAGE_CAMERA");
	            owner.owner.pageContext.activity.startActivityForResult(intent, 12);
				owner.owner.pageContext.activity.overridePendingTransition(
						2130968597, 2130968602);
			}
		}
	}
}
