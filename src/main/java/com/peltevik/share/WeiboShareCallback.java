/*
 * Maps an HttpCallback result onto the share screen: a non-null result shows a toast and posts
 * success message 102, and a null result shows a toast and posts failure message 104.
 */
package com.peltevik.share;

import android.widget.Toast;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

class WeiboShareCallback implements HttpCallback {

	final ShareActivity activity;

	WeiboShareCallback(ShareActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(Object arg0) {
		ModelResult result = (ModelResult) arg0;
		if (result != null) {

			Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
			activity.mHandler.sendEmptyMessage(102);

		} else {
			Toast.makeText(activity, "发生异常", Toast.LENGTH_SHORT).show();
			activity.mHandler.sendEmptyMessage(104);
		}
	}
}
