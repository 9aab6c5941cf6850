/*
 * Puts a bitmap into the overview thumbnail. A null bitmap empties it without changing the layout.
 */
package com.welrevia.sync;

import android.graphics.Bitmap;

class OverviewPreviewUpdater implements Runnable {
	final OverviewActivity activity;

	final Bitmap bitmap;

	OverviewPreviewUpdater(OverviewActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.thumbnailView.setImageBitmap(bitmap);
		if (bitmap == null) {
			return;
		}
		// The new height matches the bitmap's shape at the view's width: a 300x600 bitmap shown
		// 150 wide becomes 300 high.
		activity.thumbnailView.getLayoutParams().height = bitmap.getHeight()
				* activity.thumbnailView.getWidth() / bitmap.getWidth();
	}
}
