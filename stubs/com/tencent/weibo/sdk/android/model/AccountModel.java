package com.tencent.weibo.sdk.android.model;

/** Stand-in for the Tencent Weibo SDK's account: the access token that requests carry. */
public class AccountModel {
    private String accessToken;

    public AccountModel() {
    }

    public AccountModel(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
