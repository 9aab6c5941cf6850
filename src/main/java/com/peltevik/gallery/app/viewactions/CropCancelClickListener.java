/*
 * Click handler that cancels cropping: it sets result code 0 (Activity.RESULT_CANCELED) and
 * finishes the crop screen.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class CropCancelClickListener implements View.OnClickListener {
	final CropImage cropImage;

	CropCancelClickListener(CropImage hostObj) {
		this.cropImage = hostObj;
	}

	@Override
	public void onClick(View v) {
		this.cropImage.setResult(0);
		this.cropImage.finish();
	}
}
