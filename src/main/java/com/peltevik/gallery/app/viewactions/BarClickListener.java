/*
 * Click handler that hides the owning controller's bar, reaching the controller through the
 * InitBarRunnable that installed it.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class BarClickListener implements View.OnClickListener {

	final InitBarRunnable initTask;

	BarClickListener(InitBarRunnable initbarrunnable) {
		initTask = initbarrunnable;
	}

	@Override
	public void onClick(View view) {
		initTask.owner.hideBar();
	}
}
