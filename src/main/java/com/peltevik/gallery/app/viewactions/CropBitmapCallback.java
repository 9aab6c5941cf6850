/*
 * Completion handler for the crop screen's bitmap job. It clears the task field, recycles the
 * bitmap if the job was cancelled, and otherwise posts the bitmap to the main handler as message
 * 2.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.Bitmap;

import com.peltevik.gallery.util.JobCompleteListener;
import com.peltevik.gallery.util.JobResult;

class CropBitmapCallback implements JobCompleteListener {
	final CropImage cropImage;

	CropBitmapCallback(CropImage hostObj) {
		this.cropImage = hostObj;
	}

	@Override
	public void onDone(JobResult result) {
		this.cropImage.loadBitmapTask = null;
		Bitmap bitmap = (Bitmap) result.get();
		if (result.isCancelled()) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		} else {
			this.cropImage.mainHandler.sendMessage(this.cropImage.mainHandler.obtainMessage(2,
					bitmap));
		}
	}
}
