/*
 * Mounts fresh storage with two JPEGs whose file times differ and indexes them with Media.index.
 * The test then adds both to CloudCacheManager's favourites by album path, checks that they are
 * recorded and that a copy lands under TravelAlbum/Fav, and reads the "/tag/1" media set, which
 * groups favourites into one child per day, newest first. Finally it removes one favourite and
 * checks that only that one is gone. Album paths use the hash of the lower-cased folder path as
 * their key, the same key the scanner gives a folder.
 */
package com.peltevik.gallery.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Test
    public void favouritesAreCopiedRecordedAndListedByDay() throws Exception {
        File pictures = new File(Media.mountStorage(), "Pictures");
        File older = Media.jpeg(pictures, "older.jpg");
        File newer = Media.jpeg(pictures, "newer.jpg");
        // The two times lie far enough apart to fall on different days, so each photo gets its own
        // day group.
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);
        Media.index();
        DataManager dataManager = ((GalleryApp) RuntimeEnvironment.getApplication()).getDataManager();
        // Gives "/scan/" followed by the folder's bucket key, the parent of both item paths.
        String album = "/scan/" + pictures.getPath().toLowerCase().hashCode();
        Path2 olderPath = Path2.fromString(album + "/older.jpg");
        Path2 newerPath = Path2.fromString(album + "/newer.jpg");

        CloudCacheManager favorites = CloudCacheManager.getInstance(RuntimeEnvironment.getApplication());
        // Waits until the favourites load finishes, so the add below does not run alongside the
        // loader.
        Media.await(() -> favorites.loading ? null : true); // the favourites stored so far are loaded
        assertEquals(0, favorites.addFavorites(List.of(olderPath, newerPath), dataManager));
        assertTrue(favorites.isFavorite(older.getPath()));
        // Adding copies the file into TravelAlbum/Fav under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TravelAlbum/Fav/newer.jpg").exists());

        MediaSet byDay = dataManager.getMediaSet(Path2.fromString("/tag/1"));
        // The version is asked for first so the set builds its children before they are counted.
        byDay.getDataVersion();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(2, byDay.getChildCount());
        // Children are named by yyyy-MM-dd in the default time zone, newest day first.
        assertEquals(day.format(new Date(1_700_000_000_000L)), byDay.getChild(0).getName());
        assertEquals(day.format(new Date(1_600_000_000_000L)), byDay.getChild(1).getName());
        assertEquals(1, byDay.getChild(1).getCount());
        assertEquals(older.getPath(), ((MediaItem) byDay.getChild(1).getItems(0, 5).get(0)).getFilePath());
        // The "all" child lists both favourites regardless of day.
        assertEquals(2, dataManager.getMediaSet(Path2.fromString("/tag/1/all")).getItems(0, 5).size());

        // Only the older path is removed; the newer one stays a favourite.
        favorites.removeFavorites(List.of(olderPath), dataManager);
        assertFalse(favorites.isFavorite(older.getPath()));
        assertTrue(favorites.isFavorite(newer.getPath()));
    }
}
