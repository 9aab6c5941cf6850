/*
 * Shows a titled dialog with trim, clear and cancel choices and passes the chosen index to
 * OptionsDialogListener.
 */
package com.peltevik.share;

import android.app.AlertDialog;
import android.view.View;

import com.peltevik.R;

class OptionsClickListener implements View.OnClickListener {

	final ShareActivity activity;

	OptionsClickListener(ShareActivity _a) {
		this.activity = _a;
	}

	@Override
	public void onClick(View v) {
		// This order fixes the indices 0, 1 and 2 that OptionsDialogListener switches on, so both
		// must change together.
		String[] operations = new String[3];
		operations[0] = activity.getString(R.string.option_items_trim);
		operations[1] = activity.getString(R.string.option_items_clear);
		operations[2] = activity.getString(R.string.cancel);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.option_items_title);
		builder.setItems(operations, new OptionsDialogListener(
				OptionsClickListener.this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
