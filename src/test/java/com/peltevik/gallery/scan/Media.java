package com.peltevik.gallery.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Test media: JPEGs and MP4s on disk, and waiting for background work. */
public class Media {
    /**
     * A new process with external storage mounted as the volume that the scanner walks; returns
     * its root.
     */
    public static File mountStorage() throws Exception {
        com.peltevik.Singletons.reset(com.welrevia.sync.FolderScanner.class, BucketCache.class, MediaScanner.class, FilterFolderDb.class,
                CloudCacheManager.class, com.peltevik.common.PreferenceCache.class, com.peltevik.gallery.album.Path2.class);
        // The app keeps the storage root from its first use, as a process does: each test gets it
        // back, emptied.
        File root = new File(com.peltevik.gallery.util.GalleryConstants.DEFAULT_BUCKET_PATH).getParentFile().getParentFile();
        delete(root);
        root.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // the walker's stop flag lives in the native library, which tests share: a new process has it clear
        com.peltevik.picscanner.JniUtil.setScanState(0);
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        Shadows.shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", root, "primary", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build());
        return root;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    public static File jpeg(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    public static File mp4(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        }
        return file;
    }

    /** Runs the folder scanner over the mounted storage until its index is built. */
    public static void index() throws Exception {
        com.welrevia.sync.FolderScanner scanner = com.welrevia.sync.FolderScanner.getInstance(RuntimeEnvironment.getApplication());
        scanner.acquire();
        scanner.start();
        BucketCache cache = BucketCache.getInstance(RuntimeEnvironment.getApplication());
        // The cache's database thread may close the database under a poll; the next poll reopens it.
        await(() -> {
            try {
                return cache.getFiles().isEmpty() || cache.isEmpty() ? null : true;
            } catch (IllegalStateException closed) {
                return null;
            }
        });
        scanner.pause();
    }

    /** Polls until the call gives a value, for up to 10 s. */
    public static <T> T await(Callable<T> call) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            T value = call.call();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("timed out");
    }
}
