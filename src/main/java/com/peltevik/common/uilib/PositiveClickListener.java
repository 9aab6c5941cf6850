/*
 * Click handler for the dialog's positive button. It passes the dialog and -1,
 * DialogInterface.BUTTON_POSITIVE, to the caller's listener when one was given, then always
 * dismisses the dialog.
 */
package com.peltevik.common.uilib;

import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {

	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(dialog, -1);
		}

		dialog.dismiss();
	}

	final QDialog dialog;
	final android.content.DialogInterface.OnClickListener listener;

	PositiveClickListener(QDialog qdialog, android.content.DialogInterface.OnClickListener onclicklistener) {
		dialog = qdialog;
		listener = onclicklistener;
	}
}
