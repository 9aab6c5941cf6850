/*
 * Watches the Authorize web view for a URL containing "access_token". Both a finished page and a
 * redirect about to load pass such a URL to jumpResultParser, unless authorize.resultParsed is
 * already true. onPageFinished also cancels the progress dialog if it is showing.
 * shouldOverrideUrlLoading always returns false, so the web view still loads every URL itself.
 */
package com.peltevik.share;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthorizeWebViewClient extends WebViewClient {
	final Authorize authorize;
	
	AuthorizeWebViewClient(Authorize authorize) {
		this.authorize = authorize;
	}
	
	 @Override
     public void onPageFinished(WebView view, String url) {
		 Log.d("backurl",url);
		 
		 int e1=url.indexOf("access_token");
		 if (e1 != -1) {
			 if (!authorize.resultParsed) {
				authorize.jumpResultParser(url);
			 }
		 }
		 
         if (authorize.progressDialog != null && authorize.progressDialog.isShowing()) {
        	 authorize.progressDialog.cancel();
         }
    }
     
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String paramString) {
    	 int e1=paramString.indexOf("access_token");
    	 
    	 if (e1 != -1) {
    		 if (!authorize.resultParsed) {
    			 authorize.jumpResultParser(paramString);
    		 }
    	 }
    	 
    	 return false;
    }
}
