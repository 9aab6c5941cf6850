/*
 * Makes a click act like the system back key by calling the activity's onBackPressed.
 */
package com.peltevik.share;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ShareActivity activity;

	BackClickListener(ShareActivity _a) {
		this.activity = _a;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
