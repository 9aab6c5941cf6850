package com.renn.rennsdk;

/** Stand-in for the Renren SDK's access token. */
public class AccessToken {
    public String accessToken;
    public String accessScope;
    public long expiresIn;
}
