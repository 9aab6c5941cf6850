/*
 * Tap handler for the controls: redraws the control view, marks the tap indicator selected, and
 * reschedules the shared hide runnable for 50 ms later, removing any pending copy first so only
 * one is queued.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ControlsTapListener implements View.OnClickListener {
	final ControlPanel holder;

	ControlsTapListener(ControlPanel paramControlsController) {
		this.holder = paramControlsController;
	}

	public void onClick(View paramView) {
		holder.controlView.invalidate();
		holder.tapIndicator.setSelected(true);
		holder.handler.removeCallbacks(holder.hideRunnable);
		holder.handler.postDelayed(holder.hideRunnable, 50L);
	}
}
