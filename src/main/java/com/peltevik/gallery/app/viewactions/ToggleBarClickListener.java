/*
 * Click handler on the ControlPanel that hides the bottom bar, marks the toggle button selected,
 * and reschedules hideBarTask 50 ms later after removing any queued copy.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ToggleBarClickListener implements View.OnClickListener {

	final ControlPanel host;

	ToggleBarClickListener(ControlPanel controlpanel) {
		host = controlpanel;
	}

	@Override
	public void onClick(View view) {
		host.bottomBar.setVisibility(View.GONE);
		host.toggleButton.setSelected(true);
		host.mHandler.removeCallbacks(host.hideBarTask);
		host.mHandler.postDelayed(host.hideBarTask, 50L);
	}
}
