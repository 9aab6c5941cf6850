/*
 * Reacts to the Renren login result. On success it shows a toast and persists the token through
 * RennShareHelper.saveToken. When shareAfterLogin is 1, it reopens ShareActivity with the path,
 * share type, share data and URI held in RennShareHelper's static fields. Cancelling only logs.
 */
package com.peltevik.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.peltevik.R;
import com.renn.rennsdk.RennClient;

final class RennLoginListener implements RennClient.LoginListener {

	final Activity activity;
	final int shareAfterLogin;

	RennLoginListener(Activity a, int s) {
		activity = a;
		shareAfterLogin = s;
	}

	@Override
	public void onLoginSuccess() {
		// 登录成功
		Log.i("renren LoginSucc", "  ");
		Toast.makeText(activity, activity.getString(R.string.RennOAuth_Success), Toast.LENGTH_SHORT)
				.show();
		RennShareHelper.saveToken(activity);
		// Those static fields must be set beforehand, for example through setShareData, or the
		// extras carry their defaults.
		if(shareAfterLogin == 1){
			Intent j = new Intent();
			j.setClass(activity, com.peltevik.share.ShareActivity.class);
			j.putExtra("path", RennShareHelper.mPath);
			j.putExtra("isWeibo", RennShareHelper.shareType);
			j.putExtra("shareDataFirst", RennShareHelper.shareDataFirst);
			j.putExtra("shareDataSecond", RennShareHelper.shareDataSecond);
			j.setData(RennShareHelper.mUri);

			activity.startActivity(j);
		}
	}

	@Override
	public void onLoginCanceled() {
		Log.i("renren LoginCanceled", "  ");
	}
}
