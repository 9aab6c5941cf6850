/*
 * Placeholder drawable that carries a weak link to the thumbnail task filling its view, letting a
 * later request on that view find the task.
 */
package com.travel.videoeditor.local.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class VideoThumbnailAsyncDrawable extends BitmapDrawable {
	private final WeakReference bitmapWorkerTaskReference;

	public VideoThumbnailAsyncDrawable(Resources res, Bitmap bitmap, VideoThumbnailExtractTask bitmapWorkerTask) {
		super(res, bitmap);
		bitmapWorkerTaskReference = new WeakReference(bitmapWorkerTask);
	}

	public VideoThumbnailExtractTask getBitmapWorkerTask() {
		// Null once the task has been garbage collected, which callers read as no pending work.
		return (VideoThumbnailExtractTask) bitmapWorkerTaskReference.get();
	}
}
