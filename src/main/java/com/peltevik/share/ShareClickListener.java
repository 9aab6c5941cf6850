/*
 * Handles two buttons by view id. The preview button hides the keyboard and opens the photo panel,
 * or, if the panel is already open, makes the text field focusable again. The add button closes
 * the panel and opens the gallery picker for several images.
 */
package com.peltevik.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltevik.R;
import com.peltevik.gallery.app.viewactions.Gallery;

class ShareClickListener implements View.OnClickListener {

	final ShareActivity activity;

	ShareClickListener(ShareActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_share_prev:

			if (activity.photoPanel.getVisibility() == View.GONE) {
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								activity.contentEdit.getWindowToken(), 0);
				activity.photoPanel.setVisibility(View.VISIBLE);
			} else {
				activity.contentEdit.setFocusable(true);
				activity.contentEdit.setFocusableInTouchMode(true);
			}

			break;
		case R.id.imageView_share_add:

			if (activity.photoPanel.getVisibility() == View.VISIBLE) {
				activity.photoPanel.setVisibility(View.GONE);
			}

			Intent intent = new Intent(activity.getApplicationContext(),
					Gallery.class);
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.putExtra("get-share-multi", true);
			intent.putExtra("get-multi-content", true);
			// The picked images come back to the activity's result handling under request code 8.
			activity.startActivityForResult(intent,
					8);

			break;

		}
	}
}
