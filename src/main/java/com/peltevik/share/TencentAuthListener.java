/*
 * Receives the result of Tencent Weibo single sign-on. When the Weibo app is missing or its
 * version does not match, it falls back to the in-app Authorize web page with request code 57. On
 * success it stores the token through TencentWeiboHelper.saveToken. In mode 1 it then starts
 * ShareActivity with the share data that TencentWeiboHelper holds in static fields, and finishes
 * the calling activity.
 */
package com.peltevik.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

final class TencentAuthListener implements OnAuthListener {
	final Context context;
	final Activity activity;
	final int authMode;
	
	TencentAuthListener(Context context, Activity activity, int authMode) {
		this.context = context;
		this.activity = activity;
		this.authMode = authMode;
	}
	
	@Override
	public void onWeiBoNotInstalled() {
		Toast.makeText(context, "onWeiBoNotInstalled",1000).show();
		Intent intent = new Intent(context, Authorize.class);
		activity.startActivityForResult(intent, 57);
	}

	@Override
	public void onWeiboVersionMisMatch() {
		Toast.makeText(context, "onWeiboVersionMisMatch", 1000).show();
		Intent intent = new Intent(context, Authorize.class);
		activity.startActivityForResult(intent, 57);
	}

	@Override
	public void onAuthFail(int result, String err) {
		// A failed sign-in only shows the numeric result code; err is not displayed.
		Toast.makeText(context, "result : " + result, 1000).show();
	}

	@Override
	public void onAuthPassed(String name, WeiboToken token) {
		Toast.makeText(context, "passed", 1000).show();
		TencentWeiboHelper.saveToken(context, token);
		// Mode 1 means sharing was pending before sign-in, so setShareData and setShareDataIds
		// must have been called first for the extras to carry real values.
		if (authMode == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, ShareActivity.class);
			intent.putExtra("path", TencentWeiboHelper.mPath);
			intent.putExtra("isWeibo", TencentWeiboHelper.shareType);
			intent.putExtra("shareDataFirst", TencentWeiboHelper.shareDataFirst);
			intent.putExtra("shareDataSecond", TencentWeiboHelper.shareDataSecond);
			intent.setData(TencentWeiboHelper.mUri);
			if (activity.getApplicationContext() != null) {
				activity.startActivityForResult(intent, 7);
			}
			// The caller is finished whether or not ShareActivity was started.
			activity.finish();
		}
	}
}
