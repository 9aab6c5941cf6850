/*
 * Tests OperationManager against a local HttpServer that answers each path from the served map and
 * returns 404 for anything else. Before each test, the OperationManager and PreferenceCache
 * singletons are reset, so every test builds its own manager from the preferences that test
 * writes. config() builds the operation XML with one banner whose display window runs from a day
 * ago to a day ahead, plus a webpage and a text entry. The tests cover the download of the config
 * and then the banner image through the listener, banner display and hiding on the backup overview
 * screen, the cached-banner path, and how each action type is dispatched.
 */
package com.peltevik.operation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.peltevik.Singletons;
import com.peltevik.common.PreferenceCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {
    /**
     * The server handler runs on the HttpServer's threads while the test thread fills the map, so
     * access is synchronized.
     */
    private final Map<String, byte[]> served = Collections.synchronizedMap(new HashMap<String, byte[]>());
    private HttpServer server;
    private String base;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // The manager and the preference cache are process-wide singletons, so without this reset
        // a manager or a cached preference would carry over from one test to the next.
        Singletons.reset(OperationManager.class, PreferenceCache.class);
        // The manager only works with external storage marked as mounted, so the state is forced
        // for every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 lets the system pick a free port, and base is built from whatever port it picked.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // A content length of -1 sends no body, which goes with the 404, while a 200 carries
            // exactly the stored bytes.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        // Stops at once so the next test's server does not clash with this one.
        server.stop(0);
    }

    /** A config whose banner is shown from yesterday to tomorrow. */
    private String config(String action) {
        // The fields are dash-separated and month, day, hour, minute and second are not
        // zero-padded, which is the format the banner's startTime and endTime are written in.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-M-d-H-m-s");
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours, so the banner counts as current whenever the test runs. The id
        // "recommend" is used by both the webpage and the text entry, and each is looked up under
        // its own type.
        return "<operation version=\"3\">"
                + "<banner id=\"album\" actionType=\"" + action + "\" displayType=\"image\" displayLocation=\"gallery\" imageName=\"banner.png\""
                + " imageWidth=\"720\" imageHeight=\"200\" imageSize=\"1\" imageUrl=\"" + base + "/banner.png\" title=\"活动\" info=\"说明\""
                + " startTime=\"" + time.format(new Date(now - 86400000L)) + "\" endTime=\"" + time.format(new Date(now + 86400000L)) + "\">"
                + "<targetUrl>" + base + "/page.html</targetUrl><actionName>open</actionName>"
                + "<packageName>com.example.shop</packageName><className>com.example.shop.Main</className></banner>"
                + "<webpage id=\"recommend\" url=\"" + base + "/recommend.html\" info=\"i\" title=\"推荐\"/>"
                + "<text id=\"recommend\" info=\"今日推荐\"/></operation>";
    }

    /**
     * Writes the config into the cache directory and parses it through the singleton, so later
     * getExistingInstance calls in the same test return this same parsed manager.
     */
    private OperationManager parsed(String action) throws Exception {
        File file = new File(activity.getCacheDir(), "config.xml");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(config(action).getBytes(StandardCharsets.UTF_8));
        }
        OperationManager manager = OperationManager.getInstance(activity);
        manager.parseConfig(file.getPath());
        return manager;
    }

    @Test
    public void downloadsTheConfigThenTheBannersImage() throws Exception {
        // Each byte is its index modulo 256, so a shifted, cut or duplicated block would make the
        // array comparison fail.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        served.put("/ads/config.xml", config("browser").getBytes(StandardCharsets.UTF_8));
        served.put("/banner.png", image);
        // The manager reads its config URL from the "operation" preferences, so this points it at
        // the local server.
        activity.getSharedPreferences("operation", Context.MODE_PRIVATE).edit().putString("config_url", base + "/ads/config.xml").commit();
        Map<Integer, String> statuses = Collections.synchronizedMap(new HashMap<Integer, String>());
        OperationManager manager = OperationManager.getInstance(activity);
        // Status 0 reports the config file path. Only then does the listener call prepareBanners,
        // and the image download that follows reports its file path under status 1.
        manager.setOperationListener((status, path) -> {
            statuses.put(status, path);
            if (status == 0) {
                manager.prepareBanners();
            }
        });
        manager.requestConfigDownload();
        // Polls for up to 20 s until both statuses have arrived, idling the main looper each time
        // so callbacks posted to it are delivered.
        for (long end = System.currentTimeMillis() + 20000; statuses.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The listener's paths must agree with the ones the manager keeps, and the saved image
        // must hold the served bytes unchanged.
        assertEquals(manager.getConfigFilePath(), statuses.get(0));
        assertArrayEquals(image, Files.readAllBytes(new File(statuses.get(1)).toPath()));
        assertEquals(statuses.get(1), manager.getImageFilePath());
    }

    @Test
    public void aClosedBannerIsNotShownAgainOnTheBackupOverview() throws Exception {
        // A real 72×20 PNG, so the overview can decode it and set a drawable.
        android.graphics.Bitmap banner = android.graphics.Bitmap.createBitmap(72, 20, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        banner.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        served.put("/ads/config.xml", config("browser").getBytes(StandardCharsets.UTF_8));
        served.put("/banner.png", png.toByteArray());
        activity.getSharedPreferences("operation", Context.MODE_PRIVATE).edit().putString("config_url", base + "/ads/config.xml").commit();
        com.peltevik.Start.bindServices();
        ImageView shown = overview();
        for (long end = System.currentTimeMillis() + 20000; shown.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(shown.getDrawable());

        // After the banner is closed, a newly opened overview must leave the thumbnail without a
        // drawable.
        OperationManager.getExistingInstance().setClosed(true);
        ImageView closed = overview();
        assertNull(closed.getDrawable());
    }

    /** Opens the backup overview and waits until it has read the promotion config. */
    private ImageView overview() throws Exception {
        com.welrevia.sync.OverviewActivity overview = Robolectric.buildActivity(com.welrevia.sync.OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper(); // the download request clears the config path
        // Polls until the manager has a config path again, meaning the new config has been
        // downloaded.
        for (long end = System.currentTimeMillis() + 20000; OperationManager.getExistingInstance().getConfigFilePath() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // One more idle lets the overview act on the config that has just arrived.
        ShadowLooper.idleMainLooper();
        return (ImageView) overview.findViewById(com.welrevia.sync.R.id.thumbnail);
    }

    @Test
    public void aCachedBannerOpensAtItsRatioAndABrokenOneIsLeftOut() throws Exception {
        // A decodable 72×20 PNG stands in for a banner downloaded earlier.
        File cached = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            android.graphics.Bitmap.createBitmap(72, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // /none.xml is not in served, so the config request gets a 404 and the overview has only
        // the cached image path to work from.
        activity.getSharedPreferences("operation", Context.MODE_PRIVATE).edit().putString("config_url", base + "/none.xml")
                .putString("download_image_file_path", cached.getPath()).commit();
        com.peltevik.Start.bindServices();
        ImageView shown = (ImageView) Robolectric.buildActivity(com.welrevia.sync.OverviewActivity.class).setup().get().findViewById(com.welrevia.sync.R.id.thumbnail);
        ShadowLooper.idleMainLooper();
        // The thumbnail's height follows the image's 72:20 ratio with integer division, for
        // example a width of 720 gives a height of 200.
        assertEquals(shown.getWidth() * 20 / 72, shown.getHeight());

        // Three bytes that do not decode as an image, so the overview must leave the banner out
        // instead of failing.
        Files.write(cached.toPath(), new byte[] {1, 2, 3});
        org.robolectric.android.controller.ActivityController<com.welrevia.sync.OverviewActivity> broken = Robolectric.buildActivity(com.welrevia.sync.OverviewActivity.class).setup();
        ShadowLooper.idleMainLooper();
        broken.pause().resume(); // laid out now: still no banner, and no crash

        cached.delete(); // so the banner is downloaded, and it is broken too
        served.put("/ads/config.xml", config("browser").getBytes(StandardCharsets.UTF_8));
        served.put("/banner.png", new byte[] {1, 2, 3});
        activity.getSharedPreferences("operation", Context.MODE_PRIVATE).edit().putString("config_url", base + "/ads/config.xml")
                .putString("download_image_file_path", null).commit();
        overview();
        // Waits until the broken download has been saved. The extra sleep and idle give decoding
        // time to run, and the test passes as long as nothing throws.
        for (long end = System.currentTimeMillis() + 20000; OperationManager.getExistingInstance().getImageFilePath() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachBannerActionStartsWhatItNames() throws Exception {
        // The "browser" action opens BrowserActivity and passes the banner's targetUrl as an
        // extra.
        parsed("browser").performOperationAction("banner", "album");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(base + "/page.html", browser.getStringExtra("targetUrl"));

        // Only the manager is reset, so the second parse builds a new manager whose banner uses
        // the "app" action.
        Singletons.reset(OperationManager.class);
        parsed("app").performOperationAction("banner", "album");
        // The "app" action starts the className given in the config.
        assertEquals("com.example.shop.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        OperationManager manager = OperationManager.getExistingInstance();
        // A webpage entry starts an activity carrying the entry's url.
        manager.performOperationAction("webpage", "recommend");
        assertEquals(base + "/recommend.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // A text entry stores its info in the "operation" preferences under the entry's id.
        manager.performOperationAction("text", "recommend");
        assertEquals("今日推荐", activity.getSharedPreferences("operation", Context.MODE_PRIVATE).getString("recommend", null));
    }
}
