/*
 * Click handler that passes the done tap straight to the crop screen's onSaveClicked.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class CropDoneClickListener implements View.OnClickListener {
	final CropImage cropImage;

	CropDoneClickListener(CropImage hostObj) {
		this.cropImage = hostObj;
	}

	@Override
	public void onClick(View v) {
		this.cropImage.onSaveClicked();
	}
}
