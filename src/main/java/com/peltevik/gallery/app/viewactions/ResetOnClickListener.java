/*
 * Click handler that resets the control panel's edit view to 0 and invalidates it so the reset is
 * redrawn.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ResetOnClickListener implements View.OnClickListener {
	final ControlPanel host;

	ResetOnClickListener(ControlPanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.editView.setValue(0);
		host.editView.invalidate();
	}
}
