/*
 * Starts FolderScanner over fresh storage holding a camera folder and Pictures with one JPEG each,
 * Movies with an MP4, and an empty Documents folder. It waits for BucketCache to hold one entry
 * for each folder that has media, pauses the scanner and waits for a new database thread. It then
 * adds a photo and a nested folder, moves the folder times forward, runs the scanner again and
 * waits for its update broadcast. Keys are the hash of the lower-cased folder path, matching the
 * scanner's bucket ids.
 */
package com.peltevik.gallery.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.peltevik.picscanner.ScanObjectInfo;
import com.welrevia.sync.FolderScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FolderScannerTest {
    private static String key(File folder) {
        return String.valueOf(folder.getPath().toLowerCase().hashCode());
    }

    @Test
    public void buildsTheBucketDatabaseAndPicksUpANewPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Media.mountStorage();
        File camera = new File(root, "DCIM/Camera");
        File pictures = new File(root, "Pictures");
        Media.jpeg(camera, "a.jpg");
        Media.jpeg(pictures, "b.jpg");
        Media.mp4(new File(root, "Movies"), "c.mp4");
        new File(root, "Documents").mkdirs();

        // Threads alive before the scan, so the later wait can tell a newly started
        // DatabaseHandlerThread apart from old ones.
        java.util.Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        FolderScanner scanner = FolderScanner.getInstance(app);
        scanner.acquire();
        scanner.start();
        BucketCache cache = BucketCache.getInstance(app);
        // Polls until Pictures is recorded, then uses the map it returns for the checks below.
        Map<String, ScanObjectInfo> files = Media.await(() -> cache.getFiles().containsKey(key(pictures)) ? cache.getFiles() : null);
        assertTrue(files.containsKey(key(camera)));
        assertTrue(files.containsKey(key(new File(root, "Movies"))));
        // Three folders: Documents holds no media, so it gets no entry.
        assertEquals(3, files.size());
        // Waits until the cache reports content before pausing.
        Media.await(() -> cache.isEmpty() ? null : true);
        scanner.pause();
        // a later run: once the scanner's threads have stopped
        Media.await(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("DatabaseHandlerThread") && !earlier.contains(t)) ? null : true);

        // a new photo changes its folder's time, and a new folder its parent's: the next run records
        // both and tells the gallery
        long before = files.get(key(pictures)).mModifyDate;
        Media.jpeg(pictures, "d.jpg");
        // mModifyDate is in seconds, so a stored value of 1000 gives a new file time of 1060000
        // ms, one minute later.
        pictures.setLastModified((before + 60) * 1000L);
        File scans = new File(root, "Documents/Scans");
        Media.jpeg(scans, "e.jpg");
        // The parent's time changes too, so the next run looks into Documents and finds Scans.
        new File(root, "Documents").setLastModified((before + 60) * 1000L);
        // Clears earlier broadcasts so an update from the first run cannot satisfy the wait below.
        shadowOf(app).clearBroadcastIntents();
        scanner.acquire();
        scanner.start();
        Media.await(() -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.welrevia.bucketdb.update".equals(sent.getAction())) {
                    return true;
                }
            }
            return null;
        });
        // The new folder time is stored in seconds, 60 past the old one.
        assertEquals(before + 60, ((ScanObjectInfo) cache.getFiles().get(key(pictures))).mModifyDate);
        assertTrue(cache.getFiles().containsKey(key(scans)));
        scanner.pause();
    }
}
