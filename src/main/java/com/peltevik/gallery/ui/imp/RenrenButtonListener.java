package com.peltevik.gallery.ui.imp;

import android.view.View;

/** The Renren button, which no other button listener hands on. */
class RenrenButtonListener implements View.OnClickListener {

	final BottomBarController owner;

	RenrenButtonListener(BottomBarController bottomBarController) {
		this.owner = bottomBarController;
	}

	@Override
	public void onClick(View view) {
		owner.hide();
		if (owner.listener != null) {
			owner.listener.onButtonClicked(view, 2131689780);
		}
	}
}
