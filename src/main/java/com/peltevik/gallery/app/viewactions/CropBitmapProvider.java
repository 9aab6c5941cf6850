/*
 * Background job that decodes the image to crop by running the source item's getThumbnailJob(1)
 * job under the same cancellable task. It returns null when no source item was given.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.Bitmap;

import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

class CropBitmapProvider implements Job {
	final CropImage cropImage;

	MediaItem source;

	@Override
	public Bitmap run(CancelableTask task) {
        return decodeBitmap(task);
	}

	public CropBitmapProvider(CropImage hostObj, MediaItem anItem) {
		this.cropImage = hostObj;
		this.source = anItem;
	}

	public Bitmap decodeBitmap(CancelableTask task) {
		return source == null ? null : (Bitmap) source
				.getThumbnailJob(1).run(task);
	}
}
