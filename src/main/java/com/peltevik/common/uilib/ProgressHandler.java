/*
 * Refreshes a progress dialog's message and percentage texts from its progress bar whenever a
 * message arrives; a format left null blanks that text. The no-argument Handler constructor binds
 * it to the creating thread's looper, so it must be created on the thread that owns the views.
 */
package com.peltevik.common.uilib;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;

class ProgressHandler extends Handler {

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int progress = progressDialog.progressBar.getProgress();
		int max = progressDialog.progressBar.getMax();
		if (progressDialog.messageFormat != null) {
			String message = progressDialog.messageFormat;
			// messageFormat receives progress and max in that order, so "%d/%d" gives "25/200".
			progressDialog.messageView.setText(String.format(message, progress, max));
		} else {
			progressDialog.messageView.setText("");
		}
		if (progressDialog.percentFormat != null) {
			// This is floating division: progress 25 of max 200 gives 0.125, and a max of 0 yields
			// NaN or Infinity instead of an exception.
			double ratio = (double) progress / max;
			String percent = progressDialog.percentFormat.format(ratio);
			SpannableString spannable = new SpannableString(percent);
			spannable.setSpan(new StyleSpan(1), 0, spannable.length(), 33);
			progressDialog.percentView.setText(spannable);
		} else {
			progressDialog.percentView.setText("");
		}
	}

	final QProgressDialog progressDialog;

	ProgressHandler(QProgressDialog qprogressdialog) {
		super();
		progressDialog = qprogressdialog;
	}
}
