package com.peltevik.gallery.app.viewactions;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MovieActivity activity;

	BackClickListener(MovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
