package com.tencent.weibo.sdk.android.network;

/** Stand-in for the Tencent Weibo SDK's request callback: a ModelResult, or null when the request failed. */
public interface HttpCallback {
    void onResult(Object result);
}
