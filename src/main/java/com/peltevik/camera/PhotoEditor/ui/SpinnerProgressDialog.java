/*
 * A modal progress dialog showing a ProgressBar whose indeterminate drawable is a SpinnerDrawable,
 * taken either from a layout or built in code.
 */
package com.peltevik.camera.PhotoEditor.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.peltevik.camera.R;

public class SpinnerProgressDialog extends Dialog {
    private BackPressedListener backPressedListener;

	/**
	 * Builds the code-built variant, makes it non-cancelable and shows it; the caller must dismiss
	 * the returned dialog.
	 */
	public static SpinnerProgressDialog createSpinner(Context context) {
		SpinnerProgressDialog spinnerprogressdialog = new SpinnerProgressDialog(
				context, false);
		spinnerprogressdialog.setCancelable(false);
		spinnerprogressdialog.show();
		return spinnerprogressdialog;
	}

	private SpinnerProgressDialog(Context context, boolean useLayout) {
		super(context, R.style.SpinnerDialogTheme);
		if (useLayout) {
			setContentView(R.layout.spinner_progress_dialog);
			((ProgressBar) findViewById(R.id.spinner_view))
					.setIndeterminateDrawable(new SpinnerDrawable(context));
		} else {
			ProgressBar progressbar = new ProgressBar(context);
			progressbar.setIndeterminateDrawable(new SpinnerDrawable(context));
			// -2 is WRAP_CONTENT, so the bar keeps its own size.
			addContentView(progressbar, new ViewGroup.LayoutParams(-2, -2));
		}
	}

	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Reports every touch as handled.
	 */
	public boolean onTouchEvent(MotionEvent motionevent) {
		return true;
	}

	/**
	 * Back does not cancel the dialog; it only reaches the listener, if one is set.
	 */
	public void onBackPressed() {
		if (backPressedListener != null) {
			backPressedListener.onBackPressed();
		}
	}
}
