/*
 * Single-method callback that WeiboAuthHandler calls after a valid token is saved, only when its
 * authMode is 2.
 */
package com.peltevik.share;

public interface AuthCallback {
	public void onAuthorized();
}
