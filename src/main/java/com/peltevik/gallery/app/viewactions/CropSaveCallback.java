/*
 * Completion handler for the crop screen's save job. Unless the job was cancelled, it stores the
 * returned Intent on the screen and posts message 3 with it, or message 4 when the intent is null.
 * A cancelled job only clears the task field.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;

import com.peltevik.gallery.util.JobCompleteListener;
import com.peltevik.gallery.util.JobResult;

class CropSaveCallback implements JobCompleteListener {
	final CropImage cropImage;

	CropSaveCallback(CropImage hostObj) {
		this.cropImage = hostObj;
	}

	@Override
	public void onDone(JobResult result) {
		this.cropImage.saveTask = null;
		if (!result.isCancelled()) {
			this.cropImage.resultIntent = ((Intent) result.get());
			if (this.cropImage.resultIntent != null) {
				this.cropImage.mainHandler.sendMessage(this.cropImage.mainHandler.obtainMessage(3,
						this.cropImage.resultIntent));
			} else {
				this.cropImage.mainHandler.sendEmptyMessage(4);
			}
		}
	}
}
