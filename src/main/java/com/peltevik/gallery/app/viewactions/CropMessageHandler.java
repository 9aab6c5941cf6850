/*
 * Main-thread message handler that turns the crop screen's job results into UI actions. Codes 1
 * and 2 pass a region decoder or a bitmap to the screen. Codes 3, 4, 5, 6 and 8 set a result and
 * close the screen, though code 3 does so only when finishOnSave is set. Every case except 5
 * dismisses the progress dialog, and case 3 does so only when it finishes.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.Message;
import android.widget.Toast;

import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

class CropMessageHandler extends SafeHandler {
	final CropImage cropImage;
	/**
	 * When false, message 3 leaves the screen open with its progress dialog still showing.
	 */
	final boolean finishOnSave;

	CropMessageHandler(CropImage hostObj, ActivityBase activity,
			boolean finishOnSave) {
		super(activity);
		this.cropImage = hostObj;
		this.finishOnSave = finishOnSave;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Finishes with RESULT_OK (-1) and the stored resultIntent, but only when finishOnSave is
		// set; code 6 does the same without that condition.
		case 3:
			if (finishOnSave) {
				this.cropImage.dismissProgressDialog();

				this.cropImage.setResult(-1, this.cropImage.resultIntent);
				this.cropImage.finish();
			}
			break;
		
		case 6:
			this.cropImage.dismissProgressDialog();
			
			this.cropImage.setResult(-1, this.cropImage.resultIntent);
			this.cropImage.finish();
			break;
		// Finishes with RESULT_CANCELED after a long toast; CropSaveCallback sends this code when
		// the save job returns no intent.
		case 4:
			this.cropImage.dismissProgressDialog();
			
			this.cropImage.setResult(0);
			Toast.makeText(this.cropImage,
				this.cropImage.getString(2131493681),
				Toast.LENGTH_LONG).show();
			this.cropImage.finish();
			break;
		// Closes without dismissing the dialog or showing a toast.
		case 5:
			this.cropImage.setResult(0);
			this.cropImage.finish();
			break;
		case 1:
			this.cropImage.dismissProgressDialog();
			
			BitmapRegionDecoder regionDecoder = (BitmapRegionDecoder) message.obj;
			
			this.cropImage.handleRegionDecoder(regionDecoder);
			break;
		case 2:
			this.cropImage.dismissProgressDialog();
			
			Bitmap regionTile = (Bitmap) message.obj;
			this.cropImage.onBitmapLoaded(regionTile);
			break;
		// CropDecodeCallback sends this code when no decoder is available; the screen closes with
		// a short toast and RESULT_CANCELED.
		case 8:
			this.cropImage.dismissProgressDialog();
			
			Toast.makeText(this.cropImage, 2131494029, Toast.LENGTH_SHORT).show();
			this.cropImage.setResult(0);
			this.cropImage.finish();
			break;
		// Only dismisses the dialog, and the screen stays open.
		case 7:
			this.cropImage.dismissProgressDialog();
			
			break;
		}
	}
}
