package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import localserver.LocalServer;

import java.io.File;
import java.io.IOException;

/** Stand-in for the old Sina Weibo SDK's status requests: a post with a picture goes to the local store ("sina"), on a thread of its own as the SDK's runner does. */
public class StatusesAPI {
    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    public void upload(String status, String file, String lat, String lon, RequestListener listener) {
        new Thread(new Upload(status, file, listener), "StatusesAPI").start();
    }

    private class Upload implements Runnable {
        private final String status;
        private final String file;
        private final RequestListener listener;

        Upload(String status, String file, RequestListener listener) {
            this.status = status;
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!token.isSessionValid()) {
                listener.onError(new WeiboException("token expired"));
                return;
            }
            try {
                File post = LocalServer.post("sina", status, new File(file));
                listener.onComplete("{\"id\":" + post.getName() + "}");
            } catch (IOException e) {
                listener.onIOException(e);
            }
        }
    }
}
