/*
 * Cancel hook for a crop job: as soon as the job is cancelled, it interrupts the worker thread
 * passed in at construction.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.util.CancellableThread;
import com.peltevik.gallery.util.JobCancelListener;

class CropCancelListener implements JobCancelListener {
	final CropImage cropImage;
	final CancellableThread worker;

	CropCancelListener(CropImage hostObj, CancellableThread worker) {
		this.cropImage = hostObj;
		this.worker = worker;
	}

	@Override
	public void onCancel() {
		this.worker.interrupt();
	}
}
