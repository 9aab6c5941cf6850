package com.tencent.weibo.sdk.android.model;

/** Stand-in for the Tencent Weibo SDK's answer to a request: the server's JSON text. */
public class ModelResult {
    private final Object obj;

    public ModelResult(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }
}
