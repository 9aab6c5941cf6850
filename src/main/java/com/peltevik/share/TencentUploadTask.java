/*
 * Posts a picture to Tencent Weibo off the main thread. The background step reads the saved access
 * token. It then uploads either a picture URL (useUrl) or a bitmap decoded from a local path
 * through TencentWeiboApi, with results going to the caller's HttpCallback. onPostExecute runs on
 * the main thread and reports the cases that produced no request: a missing token shows a toast,
 * and an unreadable picture gives the callback null.
 */
package com.peltevik.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class TencentUploadTask extends AsyncTask<Void, Void, String> {
	final Context context;
	final boolean useUrl;
	final String content;
	final String picSource;
	final HttpCallback callback;
	/** Set when the local picture could not be decoded; the callback then gets null. */
	private boolean unreadable;
	
	TencentUploadTask(Context context, boolean useUrl, String content, String picSource, HttpCallback callback) {
		this.context = context;
		this.useUrl = useUrl;
		this.content = content;
		this.picSource = picSource;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Read on the worker thread from the same store that TencentWeiboHelper.saveToken writes.
		String tokenKey = Util.getSharePersistent(context, "ACCESS_TOKEN");
		String url = null;
		if (tokenKey == null || "".equals(tokenKey)) {
			// the toast is shown on the main thread in onPostExecute
			url = "";
		} else {
			AccountModel accountModel = new AccountModel(tokenKey);
			TencentWeiboApi tencentWeiboApi = new TencentWeiboApi(accountModel);
			if (useUrl) {
				tencentWeiboApi.addPicUrl(context, content, "json", 0, 0, picSource, 0, 0, callback, null, 4);
			} else {
				Bitmap bmp = BitmapFactory.decodeFile(picSource);
				if (bmp != null) {
					tencentWeiboApi.addPic(context, content, "json", 0, 0, bmp, 0, 0, callback, null, 4);
				} else {
					unreadable = true;
				}
			}
		}
		// An empty string marks "no token"; null means a request was started or the picture was
		// unreadable.
		return url;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// Set by the background step when decodeFile returned null, so no upload was sent and the
		// caller still gets one result.
		if (unreadable) {
			callback.onResult(null);
		}
		if(result!=null && !result.equals("")){
			JSONObject job = null;
			try {
				job = new JSONObject(result);
			}catch (JSONException e) {
				e.printStackTrace();
			}

			switch(Integer.parseInt(TencentWeiboHelper.getStringOrDefault(job,"ret"))){
				case 0:
					break;
				default:
					break;
			}
		} else if ("".equals(result)) {
			// The toast text asks the user to authorize first; it is shown here because a Toast
			// needs the main thread.
			Toast.makeText(context, "请先授权", Toast.LENGTH_SHORT).show();
		}
	}
}
