/*
 * Handles a click on a button bound by BottomBarController.bindAltButtons. It hides the bar first,
 * then passes the view and the same id used to look up that button to the listener, if one is set.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

class AltFifthButtonListener implements View.OnClickListener {
	
	final BottomBarController owner;
	
	AltFifthButtonListener(BottomBarController bottomBarController) {
		this.owner = bottomBarController;
	}
	
	@Override
	public void onClick(View view) {
		owner.hide();
		if (owner.listener != null) {
			owner.listener.onButtonClicked(view,
					2131689781);
		}
	}
}
