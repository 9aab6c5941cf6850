/*
 * Hides the owner panel's view and selects its toggle button, then reposts pendingRunnable 50 ms
 * later after removing any earlier post, so only one stays queued.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class HideControlsClickListener implements View.OnClickListener
{
	final ControlPanel owner;
	
	HideControlsClickListener(ControlPanel panel)
	{
		owner=panel;
	}
	@Override
	public void onClick(View v) {
		owner.panelView.setVisibility(View.GONE);
		owner.toggleButton.setSelected(true);

		owner.mHandler.removeCallbacks(owner.pendingRunnable);
		owner.mHandler.postDelayed(owner.pendingRunnable, 50);
	}
}
