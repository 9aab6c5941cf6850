/*
 * Hides the photo panel on any touch of the attached view and returns false, so the touch still
 * reaches the view's normal handling.
 */
package com.peltevik.share;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
	final ShareActivity activity;

	TouchHideListener(ShareActivity _a) {
		this.activity = _a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (activity.photoPanel.getVisibility() == View.VISIBLE) {
			activity.photoPanel.setVisibility(View.GONE);
		}

		return false;
	}
}
