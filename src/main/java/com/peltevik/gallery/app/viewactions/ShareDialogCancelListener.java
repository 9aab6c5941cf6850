/*
 * Dismisses the share dialog; showShareDialog attaches it as the dialog's button.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

final class ShareDialogCancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
