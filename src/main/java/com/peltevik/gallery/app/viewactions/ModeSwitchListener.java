/*
 * Switches the controller between its two grid modes: each handled view id resets the grid, sets
 * fourGrid, and reschedules refreshTask 50 ms later.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ModeSwitchListener implements
		com.peltevik.gallery.ui.imp.ViewClickListener {

	final MovieViewController owner;

	ModeSwitchListener(MovieViewController movieviewcontroller) {
		owner = movieviewcontroller;
	}

	@Override
	public void onViewClicked(View view, int i) {
		switch (i) {
		default:
			break;

		case 2131689561:
			owner.resetGrid();
			owner.fourGrid = true;
			// Removing refreshTask first keeps repeated clicks from queuing more than one refresh.
			owner.mHandler.removeCallbacks(owner.refreshTask);
			owner.mHandler.postDelayed(owner.refreshTask, 50L);
			break;

		case 2131689562:
			owner.resetGrid();
			owner.fourGrid = false;
			owner.mHandler.removeCallbacks(owner.refreshTask);
			owner.mHandler.postDelayed(owner.refreshTask, 50L);
			break;
		}
	}
}
