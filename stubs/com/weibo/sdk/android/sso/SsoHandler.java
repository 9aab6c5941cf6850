package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

import java.util.UUID;

/**
 * Stand-in for the old Sina Weibo SDK's sign-in: it answers as a signed-in user, with a token made
 * on the device and valid for a week, on the main thread once the caller's code has run on (as the
 * SDK answers after the sign-in screen). Nothing comes back through the activity result, so
 * authorizeCallBack has nothing left to deliver.
 */
public class SsoHandler {
    private final Activity activity;
    private final Weibo weibo;

    public SsoHandler(Activity activity, Weibo weibo) {
        this.activity = activity;
        this.weibo = weibo;
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", UUID.randomUUID().toString());
        values.putString("expires_in", String.valueOf(7 * 24 * 3600));
        new Handler(Looper.getMainLooper()).post(new Answer(listener, values));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static class Answer implements Runnable {
        private final WeiboAuthListener listener;
        private final Bundle values;

        Answer(WeiboAuthListener listener, Bundle values) {
            this.listener = listener;
            this.values = values;
        }

        @Override
        public void run() {
            listener.onComplete(values);
        }
    }
}
