/*
 * Closes the share screen on click, setting resultCode to -1 first.
 */
package com.peltevik.share;

import android.view.View;

import com.peltevik.R;

class CloseClickListener implements View.OnClickListener {
	final ShareActivity activity;

	CloseClickListener(ShareActivity _a) {
		this.activity = _a;
	}

	@Override
	public void onClick(View v) {
		activity.resultCode = -1;
		activity.finish();

		// Must follow finish; 0 gives no enter animation.
		activity.overridePendingTransition(
				0, R.anim.zoom_shrink_center);
	}
}
