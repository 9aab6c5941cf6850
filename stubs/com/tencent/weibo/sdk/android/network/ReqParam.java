package com.tencent.weibo.sdk.android.network;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Stand-in for the Tencent Weibo SDK's request parameters. */
public class ReqParam {
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private Bitmap bitmap;

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
