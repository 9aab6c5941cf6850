package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ShowVideoViewTask implements Runnable {

	final MovieViewBase owner;

	ShowVideoViewTask(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The video view appears when this task runs.
		this.owner.videoView.setVisibility(View.VISIBLE);
	}
}
