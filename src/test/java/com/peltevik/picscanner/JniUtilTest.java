package com.peltevik.picscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JniUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static File jpeg(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static File mp4(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        }
        return file;
    }

    private static Set<String> paths(ArrayList list) {
        Set<String> paths = new HashSet<String>();
        for (Object o : list) {
            paths.add(((ScanObjectInfo) o).mFilePath);
        }
        return paths;
    }

    @Test
    public void scansFoldersFilesCountsTimesAndOrientation() throws Exception {
        File root = tmp.getRoot();
        File camera = new File(root, "DCIM/Camera");
        File rotated = jpeg(camera, "IMG_1.jpg");
        jpeg(camera, "IMG_2.JPG");
        new File(camera, "notes.txt").createNewFile();
        File movies = new File(root, "Movies");
        mp4(movies, "clip.mp4");
        jpeg(new File(root, ".hidden"), "secret.jpg");
        new File(root, "Empty").mkdirs();
        ExifInterface exif = new ExifInterface(rotated.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        rotated.setLastModified(1500000000000L);

        assertEquals(Set.of(camera.getPath(), movies.getPath()), paths(JniUtil.getPicFolder(root.getPath(), 255)));
        assertEquals(Set.of(movies.getPath()), paths(JniUtil.getPicFolder(root.getPath(), 2)));

        ArrayList files = JniUtil.scanFolder(camera.getPath(), 0, 255);
        assertEquals(2, files.size());
        for (Object o : files) {
            assertEquals(new File(((ScanObjectInfo) o).mFilePath).length(), ((ScanObjectInfo) o).mFileSize);
        }
        assertEquals(Set.of(movies.getPath() + "/clip.mp4"), paths(JniUtil.scanFolderPaths(movies.getPath(), 0, 255)));
        assertNull(JniUtil.scanFolder(new File(root, "missing").getPath(), 0, 255));

        assertEquals(2, JniUtil.getFolderItemCount(camera.getPath(), 1000, 255));
        assertEquals(1, JniUtil.getFolderItemCount(camera.getPath(), 1, 255));
        assertEquals(0, JniUtil.getFolderItemCount(camera.getPath(), 1000, 2));
        assertEquals(1, JniUtil.getFolderType(camera.getPath()));
        assertEquals(0, JniUtil.getFolderType(new File(root, "Empty").getPath()));
        assertTrue(JniUtil.isVideoFolderType(movies.getPath()) > 0);
        assertEquals(0, JniUtil.isImageFolderType(movies.getPath()));

        assertEquals(1500000000L, JniUtil.getFileLastModTime(rotated.getPath()));
        assertEquals(0L, JniUtil.getFileLastModTime(new File(root, "missing").getPath()));
        assertEquals(90, JniUtil.getJpgOrientation(rotated.getPath()));
        assertEquals(0, JniUtil.getJpgOrientation(camera.getPath() + "/IMG_2.JPG"));
        assertEquals(JniUtil.getCode(rotated.getPath()), JniUtil.getCode(rotated.getPath()));
        assertTrue(JniUtil.getCode(rotated.getPath()) != JniUtil.getCode(movies.getPath() + "/clip.mp4"));
    }

    @Test
    public void theStopStateEndsAWalk() throws Exception {
        jpeg(new File(tmp.getRoot(), "a"), "1.jpg");
        JniUtil.setScanState(JniUtil.STATE_STOP);
        try {
            assertEquals(0, JniUtil.getPicFolder(tmp.getRoot().getPath(), 255).size());
        } finally {
            JniUtil.setScanState(JniUtil.STATE_RESET);
        }
        assertEquals(1, JniUtil.getPicFolder(tmp.getRoot().getPath(), 255).size());
    }
}
