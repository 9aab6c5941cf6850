/*
 * Restarts playback through the owner's startVideo when any dialog button is clicked; which button
 * was pressed is ignored.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class ClickRetryListener implements DialogInterface.OnClickListener {

	final MovieViewBase owner;

	ClickRetryListener(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.owner.startVideo();
	}
}
