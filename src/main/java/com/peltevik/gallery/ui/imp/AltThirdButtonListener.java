/*
 * Handles a click on the alternate button bound under the same id as ThirdButtonListener. It hides
 * the bar, then reports that id to the listener, if any.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

class AltThirdButtonListener implements View.OnClickListener {
	
	final BottomBarController owner;
	
	AltThirdButtonListener(BottomBarController bottomBarController) {
		this.owner = bottomBarController;
	}

	@Override
	public void onClick(View view) {
		owner.hide();
		if (owner.listener != null) {
			owner.listener.onButtonClicked(view,
					2131689779);
		}
	}
}
