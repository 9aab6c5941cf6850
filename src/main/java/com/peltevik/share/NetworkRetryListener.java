/*
 * Retry button for the Authorize sign-in page. With a network it reloads authorize.path into the
 * web view. Without one it sends what 100 to authorize.handle, the code that AuthorizeHandler
 * turns into showDialog(4).
 */
package com.peltevik.share;

import android.content.DialogInterface;
import android.os.Message;

import com.tencent.weibo.sdk.android.api.util.Util;

class NetworkRetryListener implements DialogInterface.OnClickListener {
	final Authorize authorize;
	
	NetworkRetryListener(Authorize authorize) {
		this.authorize = authorize;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (Util.isNetworkAvailable(authorize)) {
			authorize.webView.loadUrl(authorize.path);
		} else {
    		Message msg = Message.obtain();
    		msg.what = 100;
		   	authorize.handle.sendMessage(msg);
		}
	}
}
