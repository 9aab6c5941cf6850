/*
 * Click listener with an empty onClick, for views whose taps should have no effect.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MovieActivity activity;

	NoOpClickListener(MovieActivity hostobj) {
		this.activity = hostobj;
	}

	@Override
	public void onClick(View view) {
	}
}
