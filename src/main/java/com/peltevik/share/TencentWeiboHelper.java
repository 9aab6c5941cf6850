/*
 * Static entry point for Tencent Weibo sharing. authorize reads the app key and secret from the
 * SDK config, registers a TencentAuthListener and starts single sign-on. Tokens from that listener
 * or from the Authorize web page (onAuthorizeResult) go through saveToken. saveToken writes to
 * both PreferenceCache and the SDK's persistent store, which publish and TencentUploadTask read.
 * The share fields set by setShareData and setShareDataIds are shared static state that
 * TencentAuthListener reads after sign-in, so they must be set before authorize in mode 1.
 */
package com.peltevik.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.peltevik.common.PreferenceCache;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentWeiboHelper {
	static String mPath;
	static int shareType;
	static int shareDataFirst;
	static int shareDataSecond;
	static Uri mUri;
	public static Boolean sharing = false;

	public static void authorize(Activity activity, int authMode) {
		// APP_KEY must be a decimal number, or Long.valueOf throws before any sign-in starts.
		Long appid =  Long.valueOf(Util.getConfig().getProperty("APP_KEY"));  
		String appkey = Util.getConfig().getProperty("APP_KEY_SEC");
		registerAndAuthorize(activity, appid, appkey, authMode);
	}
	
	private static void registerAndAuthorize(Activity activity, long appid, String appKey, int authMode){
		Context context = activity.getApplicationContext();
		AuthHelper.register(context, appid, appKey, new TencentAuthListener(context, activity, authMode));
		// register must come before auth so the listener receives the sign-on result.
		AuthHelper.auth(activity, "");
	}
	
	/**
	 * Returns "" after a "please authorize first" toast when no token is stored, and null once the
	 * request has started; the upload runs on the calling thread through uploadPic.
	 */
	public static String publish(Context context, String content, String picPath,boolean useUrl, HttpCallback callback) {
		String tokenKey = Util.getSharePersistent(context, "ACCESS_TOKEN");
		if (tokenKey == null || "".equals(tokenKey)) {
			Toast.makeText(context, "请先授权", Toast.LENGTH_SHORT).show();
			return "";
		} else {
			  AccountModel accountModel = new AccountModel(tokenKey);
			  TencentWeiboApi tencentWeiboApi = new TencentWeiboApi(accountModel);
			  tencentWeiboApi.uploadPic(context, content, "json", 0, 0, picPath, 0, 0, callback, null, 4);
			  return null;
		}
	}
	
	public static void publishAsync(Context context, String content, String picPath,boolean useUrl, HttpCallback callback) {
		// Runs the same kind of post on an AsyncTask, so it may be called from the main thread.
		AsyncTask<Void, Void, String> task = new TencentUploadTask(context, useUrl, content, picPath, callback);
		task.execute();
	}
	
	public static void setShareData(String path, int shareWeibo, Uri shareDataUri) {
		mPath = path;
		shareType = shareWeibo;
		mUri = shareDataUri;
	}

	public static void setShareDataIds(int first, int second) {
		shareDataFirst = first;
		shareDataSecond = second;
	}

	public static void onAuthorizeResult(int requestCode, int resultCode, Intent data, Activity activity, int authMode) {
		// The web sign-in (Authorize) hands back the token it read off its redirect.
		if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
			WeiboToken token = new WeiboToken();
			token.accessToken = data.getStringExtra("access_token");
			// expires_in must be a decimal string whenever access_token is present, or parseLong
			// throws.
			token.expiresIn = Long.parseLong(data.getStringExtra("expires_in"));
			token.openID = data.getStringExtra("openid");
			saveToken(activity, token);
		}
	}
	
	public static void saveToken(Context context, WeiboToken token) {
		PreferenceCache cache = PreferenceCache.getInstance();
		// The same token is written twice: prefixed keys in PreferenceCache for the app, and plain
		// keys in the SDK store that requests read.
		cache.putString("TENCENTWEIBO_ACCESS_TOKEN", token.accessToken);
		cache.putString("TENCENTWEIBO_EXPIRES_IN", String.valueOf(token.expiresIn));
		cache.putString("TENCENTWEIBO_OPEN_ID", token.openID);
		// No refresh token is kept, so only a new sign-in can replace an expired token.
		cache.putString("TENCENTWEIBO_REFRESH_TOKEN", "");
		cache.putString("TENCENTWEIBO_CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
		// Stored in seconds: currentTimeMillis 1700000000123 divided by 1000 gives 1700000000.
		cache.putString("TENCENTWEIBO_AUTHORIZETIME", String.valueOf(System.currentTimeMillis()/1000L));
		
		Util.saveSharePersistent(context, "ACCESS_TOKEN", token.accessToken);
		Util.saveSharePersistent(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
		Util.saveSharePersistent(context, "OPEN_ID", token.openID);
		Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
		Util.saveSharePersistent(context, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
		Util.saveSharePersistent(context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis()/1000L));
	}
	
	public static String getAccessToken(Context context) {
		return Util.getSharePersistent(context, "ACCESS_TOKEN");
	}
	
	public static String getStringOrDefault(JSONObject jv, String field){
		// A missing field yields the literal text "null" instead of throwing.
		String s = "null";
		try{
			s = jv.getString(field);
		}catch(JSONException e){
			return s;
		}
		return s;
	}
}
