/*
 * Handles a click on an alternate bar button. It calls hide() before the callback, then forwards
 * the view and the lookup id to the listener when one is present.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

class AltSecondButtonListener implements View.OnClickListener {
	
	final BottomBarController owner;
	
	AltSecondButtonListener(BottomBarController bottomBarController) {
		this.owner = bottomBarController;
	}
	
	@Override
	public void onClick(View view) {
		owner.hide();
		if (owner.listener != null) {
			owner.listener.onButtonClicked(view,
					2131690267);
		}
	}
}
