package com.peltevik.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.peltevik.R;
import com.peltevik.common.uilib.QActivity;
import com.tencent.weibo.sdk.android.api.util.Util;

/**
 * Tencent Weibo's web sign-in, for when the Tencent Weibo app is not there: the sign-in page loads
 * in a WebView, and the token is read, once, off the address it redirects to. The token goes back
 * to the caller (request 57) as extras access_token, expires_in and openid.
 */
public class Authorize extends QActivity {
	static final String REDIRECT_URI = "http://android.myapp.com";
	boolean resultParsed = false;
	ProgressDialog progressDialog;
	WebView webView;
	String path;
	Handler handle = new AuthorizeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authorize);
		path = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + Util.getConfig().getProperty("APP_KEY")
				+ "&response_type=token&redirect_uri=" + Uri.encode(REDIRECT_URI);
		webView = (WebView) findViewById(R.id.authorize_web);
		webView.setWebViewClient(new AuthorizeWebViewClient(this));
		webView.setWebChromeClient(new AuthorizeChromeClient(this));
		findViewById(R.id.authorize_cancel).setOnClickListener(new CancelClickListener(this));
		if (Util.isNetworkAvailable(this)) {
			progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, true);
			webView.loadUrl(path);
		} else {
			handle.sendEmptyMessage(100);
		}
	}

	/** Reads the token from the redirect's fragment, returns it and closes. */
	void jumpResultParser(String url) {
		resultParsed = true;
		Uri values = Uri.parse(url.replace('#', '?'));
		Intent data = new Intent();
		for (String key : new String[] {"access_token", "expires_in", "openid"}) {
			data.putExtra(key, values.getQueryParameter(key));
		}
		setResult(RESULT_OK, data);
		finish();
	}

	/** Dialog 4: no network; retry or give up. */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this).setMessage(R.string.network_not_avaliable)
				.setPositiveButton(R.string.retry, new NetworkRetryListener(this))
				.setNegativeButton(R.string.cancel, new FinishClickListener(this)).create();
	}
}
