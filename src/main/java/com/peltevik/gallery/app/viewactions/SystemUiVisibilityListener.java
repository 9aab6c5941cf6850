package com.peltevik.gallery.app.viewactions;

import android.view.View;

/**
 * SystemUiVisibilityChangeListener to get notified when the system visibility
 * changes.
 * 
 */
class SystemUiVisibilityListener implements
		View.OnSystemUiVisibilityChangeListener {

	final MovieViewBase owner;

	SystemUiVisibilityListener(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void onSystemUiVisibilityChange(final int visibility) {
		// Show the controls again when the navigation bar comes back,
		// i.e. the hide-navigation flag has changed since the last
		// state and is now turned off.
		final int diff = this.owner.lastSystemUiVisibility ^ visibility;
		// Stores the new flags before testing, so the next call diffs against this state.
		this.owner.lastSystemUiVisibility = visibility;
		if ((diff & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0
				&& (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
			this.owner.controller.show();
			// Opaque black background once the navigation bar is back.
			this.owner.rootView.setBackgroundColor(0xff000000);
		}
	}

}
