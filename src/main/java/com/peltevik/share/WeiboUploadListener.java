/*
 * Receives the result of a Sina Weibo upload started by WeiboShareManager.upload2 and reports it
 * on WeiboShareManager.handler. Success posts code 102. A failure with repeat true runs one more
 * upload with repeat false; otherwise it posts code 104.
 */
package com.peltevik.share;

import android.app.Activity;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class WeiboUploadListener implements RequestListener {
	
	final Boolean repeat;
	final Activity activity;
	final String content;
	final String filePath;
	
	WeiboUploadListener(Boolean repeat, Activity activity, String content, String filePath) {
		this.repeat = repeat;
		this.activity = activity;
		this.content = content;
		this.filePath = filePath;
	}

	@Override
	public void onComplete(String response) {
		// Posted to the handler that upload2 last stored, which is the one for the current upload.
		WeiboShareManager.handler.sendEmptyMessage(102);
	}

	@Override
	public void onError(WeiboException e) {
		if (repeat) {
			// The retry passes false, so a second failure posts 104 instead of retrying again.
			WeiboShareManager.upload2(activity, content, filePath, false, WeiboShareManager.handler);
		} else {
			WeiboShareManager.handler.sendEmptyMessage(104);
		}
	}

	@Override
	public void onIOException(IOException e) {
		if (repeat) {
			WeiboShareManager.upload2(activity, content, filePath, false, WeiboShareManager.handler);
		} else {
			WeiboShareManager.handler.sendEmptyMessage(104);
		}
	}
}
