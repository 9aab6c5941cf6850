/*
 * Cancel listener that finishes the gallery activity whenever the dialog it is attached to is
 * cancelled.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
	final Gallery gallery;

	ExitOnCancelListener(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.gallery.finish();
	}
}
