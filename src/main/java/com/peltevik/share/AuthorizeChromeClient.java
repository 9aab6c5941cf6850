/*
 * WebChromeClient for the Authorize sign-in page; it only writes each load-progress value (0 to
 * 100) to the debug log under the tag "newProgress".
 */
package com.peltevik.share;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AuthorizeChromeClient extends WebChromeClient {
	final Authorize authorize;
	
	AuthorizeChromeClient(Authorize authorize) {
		this.authorize = authorize;
	}
	
	@Override
    public void onProgressChanged(WebView view, int newProgress) {
	    super.onProgressChanged(view, newProgress);
	    Log.d("newProgress", newProgress+"..");
    }
}
