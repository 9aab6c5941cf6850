/*
 * Login in this stub succeeds at once with a random token valid for 30 days and no sign-in by the
 * user, unlike the Renren SDK; init and setTokenType ignore their arguments.
 */
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Renren SDK's client. Login answers as a signed-in user, with a token made on
 * the device; the user id is taken from the token.
 */
public class RennClient {
    private static RennClient instance;
    private AccessToken accessToken;
    private LoginListener loginListener;
    private String scope;
    private final RennService service = new RennService(this);

    public interface LoginListener {
        void onLoginSuccess();

        void onLoginCanceled();
    }

    public static synchronized RennClient getInstance(Context context) {
        if (instance == null) {
            instance = new RennClient();
        }
        return instance;
    }

    public void init(String appId, String apiKey, String secretKey) {
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void login(Activity activity) {
        AccessToken token = new AccessToken();
        token.accessToken = UUID.randomUUID().toString();
        token.accessScope = scope;
        token.expiresIn = 30L * 24 * 3600;
        accessToken = token;
        if (loginListener != null) {
            loginListener.onLoginSuccess();
        }
    }

    public boolean isLogin() {
        return accessToken != null && accessToken.accessToken != null && !accessToken.accessToken.isEmpty();
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public Long getUid() {
        return isLogin() ? Long.valueOf(Math.abs((long) accessToken.accessToken.hashCode())) : null;
    }

    public RennService getRennService() {
        return service;
    }
}
