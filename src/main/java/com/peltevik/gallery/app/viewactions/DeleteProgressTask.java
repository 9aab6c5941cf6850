/*
 * Progress listener for deleting the controller's current item. Its background step removes the
 * item's favorite record from CloudCacheManager, and its finish step may send the photo view to
 * page 1 before playing a click sound.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.common.SoundPlayer;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.scan.CloudCacheManager;

class DeleteProgressTask
		extends com.peltevik.gallery.ui.ProgressListener {

	final PhotoDeleteRunnable outerTask;

	DeleteProgressTask(PhotoDeleteRunnable deleterunnable,
			AppBridge appbridge, String s) {
		super(appbridge, s);
		outerTask = deleterunnable;
	}

	@Override
	public void onBackground() {
		super.onBackground();
		try {
			// Drop the favorite record of the file, or else of its original path
			if (outerTask.owner.owner.currentItem != null
					&& CloudCacheManager.getInstance(
							outerTask.owner.owner.pageContext.getAndroidContext())
							.isFavorite(outerTask.owner.owner.currentItem
									.getFilePath()))
				CloudCacheManager.getInstance(
						outerTask.owner.owner.pageContext.getAndroidContext())
						.removeFavorite(
								outerTask.owner.owner.currentItem
										.getFilePath());
			else {
				// When the path itself is not a favorite, the favorite may be stored under the
				// original path that CloudCacheManager maps it to, so that path is checked and
				// removed instead.
				String s = outerTask.owner.owner.currentItem.getFilePath();
				String s1 = CloudCacheManager.getInstance(
						outerTask.owner.owner.pageContext.getAndroidContext())
						.getOriginalPath(
								outerTask.owner.owner.currentItem
										.getFilePath());
				if (outerTask.owner.owner.currentItem != null
						&& CloudCacheManager.getInstance(
								outerTask.owner.owner.pageContext.getAndroidContext())
								.isFavorite(s1))
					CloudCacheManager.getInstance(
							outerTask.owner.owner.pageContext.getAndroidContext())
							.removeFavorite(s1);
			}
		} catch (Exception exception) {
			// Failures are only logged, and onBackground returns normally.
			exception.printStackTrace();
		}
	}

	@Override
	public void onFinish(int i) {
		super.onFinish(i);
		// Example: with 5 items and currentIndex 4, 4 > 1 and 4 >= 4, so the view goes to page 1;
		// an index of 0 or 1 never moves it.
		if (outerTask.owner.owner.currentIndex > 1
				&& outerTask.owner.owner.currentIndex >= 
				outerTask.owner.owner.mediaSet.getCount() - 1) {
			outerTask.owner.owner.photoView.goToPage(1);
		}
		SoundPlayer.getInstance(
				outerTask.owner.owner.pageContext.getAndroidContext()).playClickSound();
	}
}
