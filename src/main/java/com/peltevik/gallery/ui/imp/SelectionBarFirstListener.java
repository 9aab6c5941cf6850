/*
 * Click handler for the bar's first button: hides the bar, then runs the primary callback if one
 * is set.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

class SelectionBarFirstListener implements android.view.View.OnClickListener {
	public void onClick(View view) {
		this.mBar.hide();
		if (this.mBar.mOnPrimaryClick != null)
			this.mBar.mOnPrimaryClick.run();
	}

	SelectionBarFirstListener(SelectionBar bar) {
		this.mBar = bar;
	}

	final SelectionBar mBar;
}
