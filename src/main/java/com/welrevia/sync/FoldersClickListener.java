/*
 * Forwards any click on its view to FoldersActivity.onButtonClick without looking at the view.
 */
package com.welrevia.sync;

import android.view.View;

class FoldersClickListener implements View.OnClickListener {
	final FoldersActivity activity;

	FoldersClickListener(FoldersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		activity.onButtonClick();
	}
}
