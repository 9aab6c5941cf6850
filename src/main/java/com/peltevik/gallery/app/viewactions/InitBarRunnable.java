/*
 * Finds the controller's bar button on the first run only and wires a BarClickListener to it, then
 * hides the button on every run.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class InitBarRunnable implements Runnable {

	final MovieViewController owner;

	InitBarRunnable(MovieViewController movieviewcontroller) {
		owner = movieviewcontroller;
	}

	@Override
	public void run() {
		if (owner.barButton == null) {
			owner.barButton = owner.pageContext.activity
					.findViewById(2131689861);
			owner.barButton.setOnClickListener(new BarClickListener(this));
		}
		owner.barButton.setVisibility(View.GONE);
	}
}
