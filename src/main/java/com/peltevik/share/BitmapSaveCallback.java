/*
 * Receives a loaded bitmap and, if it is not null, saves it compressed into imageFile under the
 * name fileNamePrefix plus fileNameSuffix, ignoring the returned path; a null bitmap does nothing.
 */
package com.peltevik.share;

import android.graphics.Bitmap;

import com.peltevik.camera.PhotoEditor.BitmapCallback;

import java.io.File;

class BitmapSaveCallback implements BitmapCallback {

	final ShareActivity activity;
	final File imageFile;
	final String fileNamePrefix;
	final String fileNameSuffix;

	BitmapSaveCallback(ShareActivity a, File f, String per, String suf) {
		activity = a;
		imageFile = f;
		fileNamePrefix = per;
		fileNameSuffix = suf;
	}

	@Override
	public void onBitmapLoaded(Bitmap image) {
		if (image != null) {
			activity.saveCompressedBitmap(image, imageFile, fileNamePrefix
					+ fileNameSuffix, false);
		}
	}
};
