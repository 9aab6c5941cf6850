/*
 * A click listener that runs a stored action only while the owning RestorableView, not the clicked
 * child, is enabled.
 */
package com.peltevik.camera.PhotoEditor.ui;

import android.view.View;

class ViewClickListener implements android.view.View.OnClickListener {
	final Runnable action;
	final RestorableView view;

	ViewClickListener(RestorableView restorableview, Runnable runnable) {
		view = restorableview;
		action = runnable;
	}

	public void onClick(View view) {
		if (this.view.isEnabled()) {
			action.run();
		}
	}
}
