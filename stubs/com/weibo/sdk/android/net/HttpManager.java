/*
 * Answers on the device instead of sending an HTTP request as the SDK does, and any other url
 * throws WeiboException.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the old Sina Weibo SDK's requests: the server is the local store (LocalServer,
 * "sina"). account/get_uid.json answers the signed-in user's id; friendships/friends.json pages
 * through the stored friend list ("cursor", "count").
 */
public class HttpManager {
    public static String openUrl(String url, String method, WeiboParameters params, String file) throws WeiboException {
        String token = params.getValue("access_token");
        if (token == null || token.isEmpty()) {
            throw new WeiboException("no access token");
        }
        try {
            if (url.endsWith("/account/get_uid.json")) {
                // The uid here comes from the token's hash rather than from Weibo's server, so the
                // same token gives the same uid.
                return new JSONObject().put("uid", Math.abs((long) token.hashCode())).toString();
            }
            if (url.endsWith("/friendships/friends.json")) {
                JSONArray all = new JSONArray(LocalServer.friends("sina"));
                int cursor = params.getValue("cursor") == null ? 0 : Integer.parseInt(params.getValue("cursor"));
                int count = params.getValue("count") == null ? 50 : Integer.parseInt(params.getValue("count"));
                JSONArray users = new JSONArray();
                for (int i = cursor; i < Math.min(all.length(), cursor + count); i++) {
                    users.put(all.get(i));
                }
                return new JSONObject().put("users", users).put("total_number", all.length()).toString();
            }
        } catch (Exception e) {
            throw new WeiboException(e.toString());
        }
        throw new WeiboException("unknown request " + url);
    }
}
