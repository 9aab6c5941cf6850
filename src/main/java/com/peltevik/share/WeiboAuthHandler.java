/*
 * Receives the result of Sina Weibo sign-in started by WeiboShareManager.startAuthorize. On
 * completion it builds an Oauth2AccessToken from the returned bundle and, when the session is
 * valid, saves it and confirms with a toast. It then either resumes sharing in ShareActivity (mode
 * 1) or notifies the registered AuthCallback (mode 2). Finally it clears the web view cookies.
 * Cancel and both error callbacks do nothing, so a failed sign-in stays silent.
 */
package com.peltevik.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.peltevik.R;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboAuthHandler implements WeiboAuthListener {
	final Activity activity;
	final int authMode;
	
	WeiboAuthHandler (Activity activity, int authMode) {
		this.activity = activity;
		this.authMode = authMode;
	}

	@Override
	public void onCancel() {}

	@Override
	public void onWeiboException(WeiboException e) {
	 
	}

	@Override
	public void onError(WeiboDialogError e) {}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// Stored in the shared static field, since saveToken reads the token from there.
		WeiboShareManager.accessToken = new Oauth2AccessToken(token, expires_in);
		if(WeiboShareManager.accessToken.isSessionValid()){
			WeiboShareManager.saveToken(activity);
			Toast.makeText(activity, activity.getString(R.string.weibo_auth_success), Toast.LENGTH_SHORT).show();
			if (authMode == 1) {
				Intent intent = new Intent();
				// The stored WeiboShareManager.activity and share fields are used here, not this
				// handler's own activity.
				intent.setClass(WeiboShareManager.activity, ShareActivity.class);
				intent.putExtra("path", WeiboShareManager.mPath);
				intent.putExtra("isWeibo", WeiboShareManager.shareType);
				intent.putExtra("shareDataFirst", WeiboShareManager.shareDataFirst);
				intent.putExtra("shareDataSecond", WeiboShareManager.shareDataSecond);
				intent.setData(WeiboShareManager.mUri);
				if (WeiboShareManager.activity.getApplicationContext() != null) {
					WeiboShareManager.activity.startActivityForResult(intent, 7);
				}
			}
			// Mode 2 fires only if an AuthCallback was registered; with none, a successful sign-in
			// only saves the token.
			if (authMode == 2 && WeiboShareManager.authCallback != null) {
				WeiboShareManager.authCallback.onAuthorized();
			}
			
			//处理验证成功过程
			CookieSyncManager.createInstance(WeiboShareManager.context);  
			CookieSyncManager.getInstance().startSync();  
			CookieManager cookieManager = CookieManager.getInstance();  
			cookieManager.removeAllCookie();
		}
	}
}
