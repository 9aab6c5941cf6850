/*
 * Handler for the Authorize screen: a message whose what is 100 opens dialog 4 on Authorize, and
 * every other code is ignored.
 */
package com.peltevik.share;

import android.os.Handler;
import android.os.Message;

class AuthorizeHandler extends Handler {
	final Authorize authorize;
	
	AuthorizeHandler(Authorize authorize) {
		this.authorize = authorize;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	    switch (msg.what) {
		case 100:
			authorize.showDialog(4);
			break;
		}
	}
}
