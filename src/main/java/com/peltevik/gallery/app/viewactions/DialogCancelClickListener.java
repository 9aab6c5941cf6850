/*
 * Dialog button handler that cancels the dialog rather than dismissing it, so the dialog's
 * OnCancelListener, if one is set, runs.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
	final Gallery gallery;

	DialogCancelClickListener(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
