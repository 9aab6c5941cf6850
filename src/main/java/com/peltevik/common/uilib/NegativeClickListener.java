/*
 * Click handler for the dialog's negative button. It passes the dialog and -2,
 * DialogInterface.BUTTON_NEGATIVE, to the caller's listener when one was given, then always
 * dismisses the dialog.
 */
package com.peltevik.common.uilib;

import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {

	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(dialog, -2);
		}
		dialog.dismiss();
	}

	final QDialog dialog;
	final android.content.DialogInterface.OnClickListener listener;

	NegativeClickListener(QDialog qdialog, android.content.DialogInterface.OnClickListener onclicklistener) {
		dialog = qdialog;
		listener = onclicklistener;
	}
}
