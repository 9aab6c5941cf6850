/*
 * Completion handler for the crop screen's region-decoder job, which sends the outcome to the main
 * handler. It clears the task field, then recycles the decoder of a cancelled job. Otherwise it
 * posts a usable decoder as message 1, or message 8 when no decoder exists.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.BitmapRegionDecoder;

import com.peltevik.gallery.common.FeatureFlags;
import com.peltevik.gallery.util.JobCompleteListener;
import com.peltevik.gallery.util.JobResult;

class CropDecodeCallback implements JobCompleteListener {
	final CropImage cropImage;

	CropDecodeCallback(CropImage hostObj) {
		this.cropImage = hostObj;
	}

	@Override
	public void onDone(JobResult result) {
		this.cropImage.loadRegionTask = null;
		// Without region-decoder support the job's result is ignored and treated as null, so an
		// uncancelled job ends in message 8.
		BitmapRegionDecoder regionDecoder = FeatureFlags.supportsRegionDecoder ? (BitmapRegionDecoder) result
				.get() : null;
		if (result.isCancelled()) {
			if (regionDecoder != null) {
				regionDecoder.recycle();
			}
		} else if(regionDecoder != null) {
			this.cropImage.mainHandler.sendMessage(this.cropImage.mainHandler.obtainMessage(1,
					regionDecoder));
		} else {
			this.cropImage.mainHandler.sendMessage(this.cropImage.mainHandler.obtainMessage(8, null));
		}
	}
}
