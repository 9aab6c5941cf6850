/*
 * Screen without a window title bar that loads a web page in a WebView. It takes the URL from the
 * launching intent's extras and falls back to a resource URL when none is given or the scheme is
 * not http/https. The back, forward, refresh and close views are wired to onClick.
 * BrowserWebViewClient keeps the enabled state of the back and forward buttons in step with the
 * history, and BrowserTitleHandler writes titles posted through mHandler. onDestroy detaches and
 * destroys the WebView.
 */
package com.peltevik.operation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevik.R;
import com.peltevik.support.widget.FamilyalbumActionBar;

public final class BrowserActivity extends Activity implements View.OnClickListener {
    private Handler mHandler;
    private String mUrl;
    private String info;
    private Button closeButton;
    TextView titleView;
    private WebView webView;
    private ImageView refreshButton;
    ImageView backButton;
    ImageView forwardButton;

    /**
     * The handler is bound to the thread that constructs the activity, and postTitle's messages
     * reach BrowserTitleHandler, which writes them into titleView.
     */
    public BrowserActivity() {
        mHandler = new BrowserTitleHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        String type = intent.getStringExtra("operation_type");
        // Starts from the default URL. Type "banner" replaces it with the targetUrl extra and
        // "webpage" with the url extra; any other type keeps the default and leaves info null.
        mUrl = getString(R.string.common_web_url);

        if ("banner".equals(type)) {
            mUrl = intent.getStringExtra("targetUrl");
            info = intent.getStringExtra("info");
        } else if ("webpage".equals(type)) {
            mUrl = intent.getStringExtra("url");
            info = intent.getStringExtra("info");
        }
        if (!isWebUrl(mUrl)) {
            mUrl = getString(R.string.common_web_url);
        }

        setContentView(R.layout.common_web_view);

        FamilyalbumActionBar actionBar = (FamilyalbumActionBar) findViewById(R.id.action_bar);
        actionBar.inflateContent(R.layout.browser_action_bar);

        closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.common_web_title);
        String titleString = intent.getStringExtra("browser_title");
        if (titleString != null) {
            // The title is queued as a message rather than set directly, so the text is applied
            // when the message loop handles it.
            postTitle(titleString);
        }

        backButton = (ImageView) findViewById(R.id.common_web_back);
        backButton.setOnClickListener(this);

        forwardButton = (ImageView) findViewById(R.id.common_web_forward);
        forwardButton.setOnClickListener(this);

        refreshButton = (ImageView) findViewById(R.id.common_web_refresh);
        refreshButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.common_web_webview);
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.loadUrl(mUrl);
    }

    /**
     * Only http and https pass, compared without regard to case. A null string, or one without a
     * scheme (getScheme returns null), fails.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * obtainMessage() leaves what at 0, which is the only code BrowserTitleHandler acts on.
     */
    private void postTitle(String titleString) {
        Message msg = mHandler.obtainMessage();
        msg.obj = titleString;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_web_back:
                webView.goBack();
                return;
            case R.id.common_web_forward:
                webView.goForward();
                return;
            case R.id.common_web_refresh:
                webView.reload();
                return;
            case R.id.close_button:
                finish();
                // Uses the same exit animation as onBackPressed.
                overridePendingTransition(R.anim.no_anim, R.anim.common_top_menu_out);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default exit transition with no_anim and common_top_menu_out.
        overridePendingTransition(R.anim.no_anim, R.anim.common_top_menu_out);
    }

    @Override
    protected void onDestroy() {
        // The container is looked up before super.onDestroy. The WebView is detached from it
        // before destroy so that it is no longer in the view tree when destroyed, and the field is
        // then nulled.
        RelativeLayout webContainer = (RelativeLayout) findViewById(R.id.web_content_container);
        super.onDestroy();
        if (webContainer != null) {
            webContainer.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
