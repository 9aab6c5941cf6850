package com.peltevik.gallery.app.viewactions;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ContentPickPage page;

	BackClickListener(ContentPickPage page) {
		this.page = page;
	}

	/**
	 * Back handling is posted so it runs after this click dispatch returns.
	 */
	public void onClick(View paramView) {
		page.handler.post(new BackPressRunnable(this));
	}
}
