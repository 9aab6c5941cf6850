package com.weibo.sdk.android;

import java.util.LinkedHashMap;

/** Stand-in for the old Sina Weibo SDK's request parameters. */
public class WeiboParameters {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void add(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void remove(String key) {
        values.remove(key);
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
