/*
 * Acts on the option picked in OptionsClickListener's dialog: 0 trims the content text to the
 * activity's limit, 1 empties it, and 2 (cancel) or any other index does nothing.
 */
package com.peltevik.share;

import android.content.DialogInterface;

class OptionsDialogListener implements DialogInterface.OnClickListener {

	final OptionsClickListener owner;
	
	OptionsDialogListener(OptionsClickListener _owner) {
		this.owner = _owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				owner.activity.trimToLimit(owner.activity.contentEdit.getEditableText());
				break;
			case 1:
				owner.activity.contentEdit.setText("");
				break;
			case 2:
				break;
		}
	}
}
