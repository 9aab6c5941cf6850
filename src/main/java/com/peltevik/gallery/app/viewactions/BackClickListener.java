package com.peltevik.gallery.app.viewactions;

import android.view.View;

/** Back on the player screen, or on the pick page (posted to its handler). */
class BackClickListener implements View.OnClickListener {
	final MovieActivity activity;
	final ContentPickPage page;

	BackClickListener(MovieActivity activity) {
		this.activity = activity;
		this.page = null;
	}

	BackClickListener(ContentPickPage page) {
		this.activity = null;
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		if (this.activity != null) {
			this.activity.onBackPressed();
		} else {
			// Back handling is posted so it runs after this click dispatch returns.
			page.mHandler.post(new BackPressRunnable(this));
		}
	}
}
