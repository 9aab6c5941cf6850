/*
 * Controls link navigation and navigation-button state for BrowserActivity.
 * shouldOverrideUrlLoading either hands a link to another app or loads it in the same WebView.
 * Both page start and page finish refresh the activity's back and forward buttons from the WebView
 * history.
 */
package com.peltevik.operation;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL starting with "taobao" goes to an external app only if some activity resolves the
        // VIEW intent. Otherwise, returning false lets the WebView load the URL itself. After a
        // launch the browser screen finishes.
        if (url.startsWith("taobao")) {
            Intent taobaoIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            List<ResolveInfo> resolveInfoList = this.activity.getPackageManager().queryIntentActivities(taobaoIntent, 0);
            if (resolveInfoList == null || resolveInfoList.size() == 0) {
                return false;
            }
            this.activity.startActivity(taobaoIntent);
            this.activity.finish();
        } else if (url.endsWith(".apk")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            // Any other URL loads in the same view, and returning true stops the WebView from
            // loading it a second time.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.forwardButton.setEnabled(view.canGoForward());
        this.activity.backButton.setEnabled(view.canGoBack());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.forwardButton.setEnabled(view.canGoForward());
        this.activity.backButton.setEnabled(view.canGoBack());
    }
}
