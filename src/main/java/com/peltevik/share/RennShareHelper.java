/*
 * Keeps one lazily created RennClient in a static field and wraps login, token caching and photo
 * upload around it. Other static fields hold values that other classes read later: uploadHandler
 * for RennUploadCallback, and the path, share type, URI and share data for RennLoginListener.
 * login and isLoggedIn apply the same init, scope and bearer token type when they create the
 * client.
 */
package com.peltevik.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.peltevik.common.PreferenceCache;
import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.UploadPhotoParam;

import java.io.File;

public class RennShareHelper {

	private static RennClient rennClient;
	static Handler uploadHandler;
	static int shareDataFirst;
	static int shareDataSecond;
	static int shareType;
	static String mPath;
	static Uri mUri;
	public static void login(Activity a, int shareAfterLogin) {
		if (rennClient == null) {
			rennClient = RennClient.getInstance(a);
			rennClient.init("YOUR_APP_ID", "YOUR_API_KEY",
					"YOUR_SECRET_KEY");

			rennClient
					.setScope("read_user_blog read_user_photo read_user_status read_user_album read_user_comment read_user_share publish_blog publish_share send_notification photo_upload status_update create_album publish_comment publish_feed");
			rennClient.setTokenType("bearer");
		}

		// A new listener is set on each call, so the latest activity and shareAfterLogin flag
		// receive the result.
		rennClient.setLoginListener(new RennLoginListener(a, shareAfterLogin));
		rennClient.login(a);

	}

	public static void setShareData(String mp, int shareType, Uri uri) {

		mPath = mp;
		RennShareHelper.shareType = shareType;
		mUri = uri;

	}

	/**
	 * Expects rennClient to exist, as it does after login; copies scope, token, expiry and user id
	 * into PreferenceCache, then saves.
	 */
	public static void saveToken(Context a) {
		AccessToken accessToken = rennClient.getAccessToken();

		PreferenceCache cache = PreferenceCache.getInstance();
		cache.putString("renn_scope", accessToken.accessScope);
		cache.putString("renn_token", accessToken.accessToken);
		cache.putLong("renn_expiresTime", accessToken.expiresIn);
		cache.putLong(
				"renn_uid",
				rennClient.getUid());
		cache.save();
	}

	/**
	 * Rebuilds only the token and expiry from the cache, defaulting to an empty token and 0 when
	 * nothing was stored.
	 */
	public static AccessToken loadToken(Context c) {
		AccessToken a = new AccessToken();
		PreferenceCache cache = PreferenceCache.getInstance();
		a.accessToken = cache.getString("renn_token", "");
		a.expiresIn = cache.getLong("renn_expiresTime", 0L);

		return a;
	}

	public static void uploadPhoto(Activity activity, String Description,
			String path, Handler handler) {

		// isLoggedIn creates the client if needed, so rennClient is set from here on; when no
		// login is active, the cached token is installed.
		if (!isLoggedIn(activity)) {
			rennClient = RennClient
					.getInstance(activity.getApplicationContext());
			rennClient.setAccessToken(loadToken(activity
					.getApplicationContext()));
		}
		
		 File file  = new File(path);
		// Kept static because RennUploadCallback takes no handler and posts 102 or 104 to this
		// one.
		uploadHandler = handler;
		
		
		UploadPhotoParam param = new UploadPhotoParam();

		try {
			param.setFile(file);
			param.setDescription(Description);

		} catch (Exception e) {
	
		}
	

		try {
			
			rennClient.getRennService().sendAsynRequest(param,
					 new RennUploadCallback());

		} catch (RennException e) {
			e.printStackTrace();
			// A request that cannot be sent is reported as failure, message 104.
			handler.sendEmptyMessage(104);
		}

	}

	public static Boolean isLoggedIn(Activity activity) {

		if (rennClient == null) {
			rennClient = RennClient.getInstance(activity);
			rennClient.init("YOUR_APP_ID", "YOUR_API_KEY",
					"YOUR_SECRET_KEY");

			rennClient
					.setScope("read_user_blog read_user_photo read_user_status read_user_album read_user_comment read_user_share publish_blog publish_share send_notification photo_upload status_update create_album publish_comment publish_feed");
			rennClient.setTokenType("bearer");
		}
		return rennClient.isLogin();

	}

}
