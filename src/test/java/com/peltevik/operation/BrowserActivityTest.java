/*
 * Starts BrowserActivity with the extras operation_type, url and browser_title, then reads which
 * URL its WebView loaded through Robolectric's WebView shadow. An http URL is loaded as given and
 * the title is shown, while a file: URL is replaced by the page in the common_web_url string
 * resource.
 */
package com.peltevik.operation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Idling the main looper after setup runs posted work, so the page load and the title are in
     * place before the test reads them.
     */
    private static BrowserActivity open(String type, String url) {
        Intent intent = new Intent().putExtra("operation_type", type).putExtra("url", url).putExtra("browser_title", "活动");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String loaded(BrowserActivity activity) {
        // The shadow records the last URL passed to the WebView, so this shows what the activity
        // asked for and not what a real network would return.
        return shadowOf((WebView) activity.findViewById(R.id.common_web_webview)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheWebpageUrlAndShowsTheTitle() {
        BrowserActivity activity = open("webpage", "http://127.0.0.1:8080/page.html");
        assertEquals("http://127.0.0.1:8080/page.html", loaded(activity));
        assertEquals("活动", ((TextView) activity.findViewById(R.id.common_web_title)).getText().toString());
    }

    @Test
    public void aUrlThatIsNotHttpFallsBackToTheDefaultPage() {
        BrowserActivity activity = open("webpage", "file:///sdcard/secret.html");
        assertEquals(activity.getString(R.string.common_web_url), loaded(activity));
    }
}
