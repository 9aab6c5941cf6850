package com.peltevik.gallery.app.viewactions;

class ShowVideoViewTask implements Runnable {

	final MovieViewBase owner;

	ShowVideoViewTask(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 0 is View.VISIBLE, so the video view appears when this task runs.
		this.owner.videoView.setVisibility(0);
	}
}
