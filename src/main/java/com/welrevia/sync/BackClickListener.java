/*
 * Makes a clicked view act like the back key by calling the activity's onBackPressed.
 */
package com.welrevia.sync;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final OverviewActivity activity;

	BackClickListener(OverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		activity.onBackPressed();
	}
}
