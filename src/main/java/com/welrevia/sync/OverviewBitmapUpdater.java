/*
 * Shows a bitmap in the overview thumbnail. A null bitmap clears the image and keeps the current
 * height.
 */
package com.welrevia.sync;

import android.graphics.Bitmap;

class OverviewBitmapUpdater implements Runnable {
	final OverviewActivity activity;

	final Bitmap bitmap;

	OverviewBitmapUpdater(OverviewActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.thumbnailView.setImageBitmap(bitmap);
		if (bitmap == null) {
			return;
		}
		// The height keeps the aspect ratio at the current width: a 400x300 bitmap in an 800-wide
		// view gives 600, with integer division.
		activity.thumbnailView.getLayoutParams().height = bitmap.getHeight()
				* activity.thumbnailView.getWidth() / bitmap.getWidth();
	}
}
