/*
 * Handles an HttpCallback result. A non-null result shows a toast and posts success message 102. A
 * null result shows a toast and calls shareContent with retryOnFailure, unlike WeiboShareCallback,
 * which posts 104.
 */
package com.peltevik.share;

import android.widget.Toast;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

class WeiboRetryCallback implements HttpCallback {

	final ShareActivity activity;
	final boolean retryOnFailure;

	WeiboRetryCallback(ShareActivity a, boolean retry) {
		this.activity = a;
		this.retryOnFailure = retry;
	}

	@Override
	public void onResult(Object arg0) {
		ModelResult result = (ModelResult) arg0;
		if (result != null) {

			Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
			activity.mHandler.sendEmptyMessage(102);

		} else {
			Toast.makeText(activity, "发生异常", Toast.LENGTH_SHORT).show();
			activity.shareContent(this.retryOnFailure);
		}
	}
}
