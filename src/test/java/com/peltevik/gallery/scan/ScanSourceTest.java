/*
 * Before each test, mounts fresh storage with a camera folder holding one JPEG, Pictures with two
 * JPEGs and Movies with one MP4, sets file and folder times, and indexes them. Tests then read
 * through GalleryApp's DataManager using "/scan", "/scan/" plus a bucket key, and item paths. The
 * first test checks folder order, the camera folder's name, item counts, an item's date and
 * details, and its thumbnail. The second installs MediaStoreRecorder, rotates and then deletes an
 * item on worker threads, and checks EXIF orientation, file removal, the recorded MediaStore calls
 * and the shrunken album.
 */
package com.peltevik.gallery.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaDetails;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanSourceTest {
    private DataManager dataManager;
    private File camera;
    private File pictures;
    private File movies;

    @Before
    public void index() throws Exception {
        File root = Media.mountStorage();
        camera = new File(root, "DCIM/Camera");
        pictures = new File(root, "Pictures");
        movies = new File(root, "Movies");
        // The file's own time, read back later as the item's date.
        Media.jpeg(camera, "IMG_1.jpg").setLastModified(1_600_000_000_000L);
        Media.jpeg(pictures, "a.jpg");
        Media.jpeg(pictures, "b.jpg");
        Media.mp4(movies, "clip.mp4");
        // Pictures has the newest folder time and the camera folder the oldest, yet the camera
        // folder still comes first.
        camera.setLastModified(1_600_000_000_000L);
        pictures.setLastModified(1_700_000_000_000L);
        movies.setLastModified(1_650_000_000_000L);
        Media.index();
        dataManager = ((GalleryApp) RuntimeEnvironment.getApplication()).getDataManager();
    }

    private List<String> folders() {
        MediaSet set = dataManager.getMediaSet(Path2.fromString("/scan"));
        // Refreshed before counting so the set reflects the index just built.
        set.refreshData();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < set.getSubMediaSetCount(); i++) {
            names.add(set.getSubMediaSet(i).getAlbumPath());
        }
        return names;
    }

    private static String bucket(File folder) {
        // The hash of the lower-cased path, the same bucket key the scanner stores.
        return String.valueOf(folder.getPath().toLowerCase().hashCode());
    }

    @Test
    public void foldersByNameOrTimeAFolderItsItemsAndAnItemsDetails() throws Exception {
        // the camera folder comes first, under a name of its own
        assertEquals(camera.getPath(), folders().get(0));
        // The camera folder is shown under a fixed Chinese name rather than its folder name.
        assertEquals("相机照片", dataManager.getMediaSet(Path2.fromString("/scan")).getSubMediaSet(0).getName());

        MediaSet album = dataManager.getMediaSet(Path2.fromString("/scan/" + bucket(pictures)));
        album.refreshData();
        assertEquals(2, album.getMediaItemCount());
        // Asks for up to ten items from index 0; only two exist.
        ArrayList items = album.getMediaItems(0, 10);
        assertEquals(2, items.size());

        MediaItem item = (MediaItem) dataManager.getMediaObject("/scan/" + bucket(camera) + "/IMG_1.jpg");
        assertEquals(camera.getPath() + "/IMG_1.jpg", item.getFilePath());
        MediaSet cameraAlbum = dataManager.getMediaSet(Path2.fromString("/scan/" + bucket(camera)));
        cameraAlbum.refreshData();
        assertEquals(1_600_000_000_000L, ((MediaItem) cameraAlbum.getMediaItems(0, 1).get(0)).getDateInMs());
        MediaDetails details = item.getDetails();
        // Keys 201, 211, 206 and 207 are checked against the file name, the file length and the
        // 64x48 size of the bitmap Media.jpeg writes.
        assertEquals("IMG_1.jpg", details.getDetail(201));
        assertEquals(new File(item.getFilePath()).length(), details.getDetail(211));
        assertEquals("64", details.getDetail(206));
        assertEquals("48", details.getDetail(207));
        // Runs the thumbnail job in place with a new JobResult; the 64 px source comes back at
        // full width.
        Bitmap thumbnail = (Bitmap) item.getThumbnailJob(1).run(new com.peltevik.gallery.util.JobResult());
        assertEquals(64, thumbnail.getWidth());
    }

    @Test
    public void rotateAndDeleteAnItem() throws Exception {
        // Installed before the item is changed, so its MediaStore writes are recorded.
        MediaStoreRecorder mediaStore = MediaStoreRecorder.install();
        MediaSet album = dataManager.getMediaSet(Path2.fromString("/scan/" + bucket(pictures)));
        album.refreshData();
        MediaItem item = (MediaItem) album.getMediaItems(0, 10).get(0);
        String path = item.getFilePath();
        // Run on a worker thread and joined, so the asserts see the finished rotation.
        Thread worker = new Thread(() -> item.rotate(90));
        worker.start();
        worker.join();
        assertEquals(90, item.getRotation());
        // EXIF orientation 6 is the standard code for a 90° clockwise rotation.
        assertEquals(6, new android.media.ExifInterface(path).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 0));

        worker = new Thread(item::delete);
        worker.start();
        worker.join();
        assertFalse(new File(path).exists());
        // The update carrying orientation 90 must come before the delete, and both name the file
        // path as their argument.
        assertEquals(List.of("update content://media/external/images/media orientation=90 " + path,
                "delete content://media/external/images/media " + path), mediaStore.calls);
        // Without a refresh, the album already lists only the remaining item.
        assertEquals(1, album.getMediaItems(0, 10).size());
    }
}
