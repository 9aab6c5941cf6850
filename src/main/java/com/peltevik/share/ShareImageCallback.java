/*
 * Finishes loading one selected image for sharing. A null bitmap drops the item from the
 * multi-select adapter and updates the count. Otherwise the bitmap is saved compressed, and its
 * path becomes both shareFilePath and the item's entry in uriToPathMap, which PublishClickListener
 * and PhotoItemClickListener read.
 */
package com.peltevik.share;

import android.graphics.Bitmap;

import com.peltevik.camera.PhotoEditor.BitmapCallback;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.MultiSelectImageManager;

import java.io.File;

class ShareImageCallback implements BitmapCallback {

	final ShareActivity activity;
	final Path2 item;
	final File imageFile;
	final String fileNamePrefix;
	final String fileNameSuffix;
	
	
	ShareImageCallback(ShareActivity a, Path2 mi, File file,
			String prefix, String suffix) {
		activity = a;
		item = mi;
		imageFile = file;
		fileNamePrefix = prefix;
		fileNameSuffix = suffix;
		
	}

	@Override
	public void onBitmapLoaded(Bitmap image) {
		if (image == null) {
			activity.hideProgress();
			// The size label is refreshed only once isProgressShowing reports false after
			// hideProgress.
			if(!activity.isProgressShowing()) {
				activity.updateSizeLabel();
			}
			MultiSelectImageManager.getInstance()
			.getAdapter().removeItem(item);
			MultiSelectImageManager.getInstance()
			.getAdapter().notifyDataSetChanged();
			activity.updatePhotoCountLabel();
		} else {

			activity.shareFilePath = activity.saveCompressedBitmap(image, imageFile, fileNamePrefix
					+ fileNameSuffix, true);
			activity.uriToPathMap.put(item, activity.shareFilePath);
			activity.hideProgress();
			if(!activity.isProgressShowing()) {
				activity.updateSizeLabel();
			}

		}
	}
};
