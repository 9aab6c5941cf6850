/*
 * Checks that UpdateService downloads an APK, resumes after a broken transfer and then starts the
 * package installer. The local server answers /photo.apk and honours the start offset of a Range
 * header. Only the first ranged request is cut after half of what it should send, and every Range
 * value is logged in ranges. The test wakes the download thread from its retry wait by
 * interrupting it, then compares the logged ranges and the installed file with the served bytes.
 */
package com.peltevik.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.peltevik.Singletons;
import com.peltevik.common.PreferenceCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    /**
     * 40000 bytes filled with (i * 31) truncated to a byte, so a resume from the wrong offset
     * shows up in the byte comparison.
     */
    private final byte[] apk = new byte[40000];
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    /** Serves the APK with Range support; the first ranged request is cut half-way. */
    private String serve() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // All non-digits are stripped from the header, so "bytes=0-" gives 0 and
            // "bytes=20000-" gives 20000.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The cut applies only while no ranged request has been logged, which means only the
            // first one.
            boolean cut = range != null && ranges.isEmpty();
            if (range != null) {
                ranges.add(range);
            }
            // the cut response is chunked, so its early end closes it at once
            exchange.sendResponseHeaders(range == null ? 200 : 206, cut ? 0 : apk.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // A cut reply writes half of what remains, for example 20000 of the 40000 bytes
                // when it starts at 0.
                out.write(apk, from, cut ? (apk.length - from) / 2 : apk.length - from);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.apk";
    }

    @Test
    public void downloadsResumesAfterACutAndStartsTheInstaller() throws Exception {
        Singletons.reset(PreferenceCache.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service reads its URL list and file name from these static fields, so they are set
        // before it is created.
        UpdateService.urlList = new ArrayList<String>(List.of(serve()));
        UpdateService.apkName = "photo.apk";
        Robolectric.buildService(UpdateService.class).create();

        // After the cut the task waits 30 s before it tries again: a task seen at that wait is woken up.
        // Only that line counts, since the task also sleeps between the reads of a download.
        int retryWait = Files.readAllLines(new File("src/main/java/com/peltevik/report/DownloadTask.java").toPath())
                .indexOf("\t\t\t\t\tThread.sleep(30000L);") + 1;
        Intent installer = null;
        // Polls for up to 30 s, interrupting any thread whose downloadFile frame is at the retry
        // sleep and checking whether the installer has been started.
        for (long end = System.currentTimeMillis() + 30000; installer == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : t.getStackTrace()) {
                    if (frame.getMethodName().equals("downloadFile") && frame.getLineNumber() == retryWait) {
                        t.interrupt();
                    }
                }
            }
            installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The first request starts at 0, and the second must start past 0, which shows it resumed
        // from the bytes already on disk.
        assertEquals("bytes=0-", ranges.get(0));
        assertTrue("resumed from what was on disk: " + ranges, Integer.parseInt(ranges.get(1).replaceAll("\\D", "")) > 0);
        // The file the installer was given must match the served APK byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    }
}
