/*
 * Click handler for the bar's second button: hides the bar, then runs the secondary callback if
 * one is set.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

class SelectionBarSecondListener implements android.view.View.OnClickListener {
	public void onClick(View view) {
		this.mBar.hide();
		if (this.mBar.mOnSecondaryClick != null)
			this.mBar.mOnSecondaryClick.run();
	}

	SelectionBarSecondListener(SelectionBar bar) {
		this.mBar = bar;
	}

	final SelectionBar mBar;
}
