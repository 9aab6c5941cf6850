package com.tencent.weibo.sdk.android.api;

import com.tencent.weibo.sdk.android.model.AccountModel;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent Weibo SDK's friend requests: the server is the local store (LocalServer,
 * "tencent"), whose friends.json holds the friends as the list answer names them (head, name, nick).
 */
public class FriendAPI extends BaseAPI {
    public FriendAPI(AccountModel account) {
        super(account);
    }

    /**
     * The friend-list answer from startIndex on, {"data": {"info": [...], "hasnext", "nextstartpos"}},
     * all on one page (hasnext 1: none follows); null when the server can't answer.
     */
    public String friendList(int startIndex) {
        try {
            JSONArray all = new JSONArray(LocalServer.friends("tencent"));
            JSONArray page = new JSONArray();
            for (int i = startIndex; i < all.length(); i++) {
                page.put(all.get(i));
            }
            JSONObject data = new JSONObject().put("info", page).put("hasnext", 1).put("nextstartpos", all.length());
            return new JSONObject().put("ret", 0).put("data", data).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
