/*
 * Polls every 250 ms until the video view reports playing, then tells the controller to show the
 * playing state; once playing, no further poll is posted.
 */
package com.peltevik.gallery.app.viewactions;

class PlaybackProgressTask implements Runnable {

	final MovieViewBase owner;

	PlaybackProgressTask(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.videoView.isPlaying()) {
			this.owner.controller.showPlaying();
		} else {
			// This reposts the owner's playingChecker, which need not be this instance.
			this.owner.mHandler.postDelayed(this.owner.playingChecker, 250L);
		}
	}
}
