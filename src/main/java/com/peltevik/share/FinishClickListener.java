/*
 * Dialog button listener that closes the Authorize activity with finish, whichever button was
 * pressed.
 */
package com.peltevik.share;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final Authorize authorize;
	
	FinishClickListener(Authorize authorize) {
		this.authorize = authorize;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		authorize.finish();	
	}
}
