package com.tencent.weibo.sdk.android.api;

import com.tencent.weibo.sdk.android.model.AccountModel;

/** Stand-in for the Tencent Weibo SDK's friend requests; the app makes none through it. */
public class FriendAPI extends BaseAPI {
    public FriendAPI(AccountModel account) {
        super(account);
    }
}
