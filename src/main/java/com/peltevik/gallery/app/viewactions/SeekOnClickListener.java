/*
 * Dialog button handler that seeks the owner's video view to the stored position and then starts
 * playback; which button was pressed is ignored.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class SeekOnClickListener implements DialogInterface.OnClickListener {

	final MovieViewBase owner;

	final int position;

	SeekOnClickListener(final MovieViewBase owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.owner.videoView.seekTo(position);
		this.owner.startVideo();
	}
}
