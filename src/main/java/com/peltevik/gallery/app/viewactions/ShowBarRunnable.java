/*
 * Shows the controller's bar and makes its bar button visible, but only while barEnabled is set.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ShowBarRunnable implements Runnable {

	final MovieViewController owner;

	ShowBarRunnable(MovieViewController movieviewcontroller) {
		owner = movieviewcontroller;
	}

	@Override
	public void run() {
		if (owner.barEnabled) {
			owner.showBar();
			owner.barButton.setVisibility(View.VISIBLE);
		}
	}
}
