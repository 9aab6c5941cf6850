package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.tencent.weibo.sdk.android.network.ReqParam;

import localserver.LocalServer;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the Tencent Weibo SDK's requests: the server is the local store (LocalServer,
 * "tencent"). t/add_pic posts the text with the picture's bytes, t/upload_pic keeps a picture and
 * answers its url, t/add_pic_url posts the text with the pictures of the comma-separated urls.
 * Like the SDK, it answers on the main thread; a caller on another thread waits for the answer.
 */
public class BaseAPI {
    protected final AccountModel account;

    public BaseAPI(AccountModel account) {
        this.account = account;
    }

    /**
     * Only the url and the param take part here; context, resultType, method and reqType are
     * ignored, whereas the SDK uses them to make and send its HTTP request.
     */
    protected void startRequest(Context context, String url, ReqParam param, HttpCallback callback, Class<?> resultType,
            String method, int reqType) {
        ModelResult result;
        try {
            JSONObject data = new JSONObject();
            String text = (String) param.getParam("content");
            if (account == null || account.getAccessToken() == null || account.getAccessToken().isEmpty()) {
                throw new IllegalStateException("not signed in");
            } else if (url.endsWith("/t/add_pic")) {
                data.put("id", LocalServer.post("tencent", text, (Object) param.getParam("pic")).getName());
            } else if (url.endsWith("/t/upload_pic")) {
                data.put("imgurl", LocalServer.upload("tencent", new File((String) param.getParam("pic"))));
            } else if (url.endsWith("/t/add_pic_url")) {
                String[] urls = ((String) param.getParam("pic_url")).split(",");
                Object[] pictures = new Object[urls.length];
                for (int i = 0; i < urls.length; i++) {
                    pictures[i] = new File(java.net.URI.create(urls[i].trim()));
                }
                data.put("id", LocalServer.post("tencent", text, pictures).getName());
            } else {
                throw new IllegalArgumentException(url);
            }
            result = new ModelResult(new JSONObject().put("ret", 0).put("data", data).toString());
        } catch (Exception e) {
            result = null;
        }
        deliver(callback, result);
    }

    private static void deliver(HttpCallback callback, ModelResult result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result);
            return;
        }
        CountDownLatch answered = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Answer(callback, result, answered));
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static class Answer implements Runnable {
        private final HttpCallback callback;
        private final ModelResult result;
        private final CountDownLatch answered;

        Answer(HttpCallback callback, ModelResult result, CountDownLatch answered) {
            this.callback = callback;
            this.result = result;
            this.answered = answered;
        }

        @Override
        public void run() {
            callback.onResult(result);
            answered.countDown();
        }
    }
}
