/*
 * Cancelling the dialog calls the owner's finishIfRequested, so the owner decides whether
 * dismissing the dialog also ends the screen.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	final MovieViewBase owner;

	FinishOnCancelListener(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		this.owner.finishIfRequested();
	}
}
