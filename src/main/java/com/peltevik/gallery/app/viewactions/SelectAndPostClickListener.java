/*
 * Click handler that redraws the edit view, marks the action button selected and schedules the
 * panel's delayed action 50 ms later. Any pending run is removed first, so quick repeated taps
 * leave only one run pending.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class SelectAndPostClickListener implements View.OnClickListener {

	final ControlPanel host;

	SelectAndPostClickListener(ControlPanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.editView.invalidate();
		host.actionButton.setSelected(true);
		host.mHandler.removeCallbacks(host.delayedAction);
		host.mHandler.postDelayed(host.delayedAction, 50L);
	}
}
