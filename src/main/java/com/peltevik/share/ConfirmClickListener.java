package com.peltevik.share;

import android.view.View;

/** The friend list's back button: as the back key. */
class ConfirmClickListener implements View.OnClickListener {
	final IdolListActivity activity;

	ConfirmClickListener(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
