package com.tencent.weibo.sdk.android.component.sso;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in for the Tencent Weibo SDK's sign-in through the Tencent Weibo app: when that app is
 * installed (package com.tencent.WBlog) it answers as a signed-in user, with a token made on the
 * device; otherwise it says the app is not installed, and the caller signs in on the web.
 */
public class AuthHelper {
    private static Context context;
    private static OnAuthListener listener;

    public static void register(Context context, long appId, String appKey, OnAuthListener listener) {
        AuthHelper.context = context;
        AuthHelper.listener = listener;
    }

    public static void auth(Activity activity, String name) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.WBlog", 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onWeiBoNotInstalled();
            return;
        }
        WeiboToken token = new WeiboToken();
        token.accessToken = UUID.randomUUID().toString();
        token.expiresIn = 7 * 24 * 3600;
        token.openID = UUID.nameUUIDFromBytes(token.accessToken.getBytes()).toString();
        listener.onAuthPassed(name, token);
    }
}
