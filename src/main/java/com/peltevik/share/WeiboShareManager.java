/*
 * Static entry point for Sina Weibo sharing. startAuthorize stores the activity and application
 * context and runs single sign-on through an SsoHandler, with a WeiboAuthHandler as the listener.
 * onAuthorizeResult must forward the calling activity's result to that same handler. Tokens are
 * kept in the accessToken field and in the "com_weibo_sdk_android" preferences. upload2 reloads
 * the token from those preferences and reports the outcome through the Handler it is given, via
 * WeiboUploadListener.
 */
package com.peltevik.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.sso.SsoHandler;

public class WeiboShareManager {
	static String mPath;
	static int shareType;
	static int shareDataFirst;
	static int shareDataSecond;
	static Uri mUri;
	/**
	 * Set by startAuthorize; WeiboAuthHandler opens ShareActivity from it in mode 1.
	 */
	static Activity activity;
	/** Weibo 对象*/
	private static Weibo weibo;
	public static Oauth2AccessToken accessToken;
	/**
	 * Kept between startAuthorize and onAuthorizeResult, which needs the same instance.
	 */
	static SsoHandler ssoHandler;
	static Context context;
	/**
	 * Replaced on every upload2 call; WeiboUploadListener posts its result codes here.
	 */
	static Handler handler;
	static AuthCallback authCallback;
	
	public static void startAuthorize(Activity activity, int authMode) {
		weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://android.myapp.com/android/appdetail.jsp?appid=YOUR_APP_ID");
		ssoHandler= new SsoHandler(activity,weibo);
		context = activity.getApplicationContext();
		WeiboShareManager.activity = activity;
		ssoHandler.authorize(new WeiboAuthHandler(activity, authMode));
	}
	
	public static void setShareData(String path, int shareWeibo, Uri shareDataUri) {
		mPath = path;
		shareType = shareWeibo;
		mUri = shareDataUri;
	}
	
	public static void upload2(Activity activity, String content, String filePath, Boolean repeat, Handler handler) {
		// Reads the saved token on each upload instead of trusting the static field, which is
		// empty after a process restart.
		accessToken = loadToken(activity.getApplicationContext());
		WeiboShareManager.handler = handler; 
        // With no valid session the call returns without sending anything or posting a message to
        // the handler.
        if(accessToken.isSessionValid()){
             StatusesAPI statAPI = new StatusesAPI(accessToken);
             statAPI.upload(content, filePath, "", "", new WeiboUploadListener(repeat, activity, content, filePath));
          }
    }
	
	static void saveToken(Context context) {
		// MODE_MULTI_PROCESS lets other processes of the app see the token; commit writes it
		// synchronously.
		SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_MULTI_PROCESS);    
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("token",accessToken.getToken());  
		editor.putLong("expiresTime", accessToken.getExpiresTime());   
		editor.commit();
	}
	
	public static Oauth2AccessToken loadToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_MULTI_PROCESS);
		// A missing token loads as "" with expiry 0, so it is not counted as a valid session.
		String tokenString = preferences.getString("token", "");
		long time = preferences.getLong("expiresTime", 0);
		token.setToken(tokenString);
		token.setExpiresTime(time);
		return token;
	}
	
	public static void onAuthorizeResult(int requestCode, int resultCode, Intent data) {
		// Does nothing if startAuthorize has not run in this process.
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
