package com.welrevia.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltevik.Singletons;
import com.peltevik.Start;
import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.scan.Media;
import com.peltevik.operation.OperationManager;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Holds the fake drive and the FTP home; JUnit deletes it after each test, and newFolder with
     * a name already used in the same test throws.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File camera;
    /**
     * Kept so stopFtp can stop it: the port is fixed at 2121, so a server left running would make
     * the next test's start fail to bind.
     */
    private FtpServer ftp;

    @Before
    public void photos() throws Exception {
        Media.mountStorage();
        // Reset so OperationManager and PreferenceCache state from an earlier test does not carry
        // into this one.
        Singletons.reset(OperationManager.class, PreferenceCache.class);
        // the promotion config comes from no server here
        app.getSharedPreferences("operation", Context.MODE_PRIVATE).edit().putString("config_url", "http://127.0.0.1:1/config.xml").commit();
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Three photos, IMG_0 to IMG_2: the count the first backup's done status and the under-3
        // stop check rely on.
        for (int i = 0; i < 3; i++) {
            Media.jpeg(camera, "IMG_" + i + ".jpg");
        }
        Start.bindServices();
    }

    @After
    public void stopFtp() {
        if (ftp != null) {
            ftp.stop();
        }
    }

    /** A USB drive: a mounted volume holding a _tdir_ folder. */
    private File drive() throws Exception {
        File root = tmp.newFolder("usb");
        File target = new File(root, "_tdir_");
        target.mkdirs();
        android.os.storage.StorageManager storage = (android.os.storage.StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // Registered as a mounted volume for user 0; the app is expected to find the drive through
        // StorageManager and use its _tdir_ folder as the target.
        shadowOf(storage).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("usb", root, "usb",
                android.os.UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build());
        return target;
    }

    /** Opens the overview, which starts a backup when the service connects, and waits for its end. */
    private OverviewActivity backup(Intent intent) throws Exception {
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class, intent).setup().get();
        // Idling lets the service connection callback run, which starts the backup.
        ShadowLooper.idleMainLooper();
        return finished(overview);
    }

    private static OverviewActivity finished(OverviewActivity overview) throws Exception {
        Media.await(() -> {
            ShadowLooper.idleMainLooper();
            Synchronizer.SyncState state = overview.synchronizer.getSyncState();
            // START and SYNCING mean still running; any other state ends the wait and is returned.
            return state == Synchronizer.SyncState.START || state == Synchronizer.SyncState.SYNCING ? null : state;
        });
        // One more idle so UI updates posted with the final state reach the status text and
        // button.
        ShadowLooper.idleMainLooper();
        return overview;
    }

    private FtpServer ftpServer(File home, DefaultFtplet ftplet) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(2121);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("backup");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        // Without WritePermission the user could log in but STOR would be refused.
        user.setAuthorities(List.of(new WritePermission()));
        factory.getUserManager().save(user);
        if (ftplet != null) {
            factory.setFtplets(new java.util.HashMap<>(Map.of("hold", ftplet)));
        }
        // Stored in the field before start, so @After stops it even if start or a later assert
        // throws.
        ftp = factory.createServer();
        ftp.start();
        return ftp;
    }

    /**
     * Fills the server form and presses back, which the tests rely on to save it; the folder phone
     * becomes the subfolder of the FTP home where files land.
     */
    private void saveServer(String host) {
        ServerEditActivity edit = Robolectric.buildActivity(ServerEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.server_host)).setText(host);
        ((EditText) edit.findViewById(R.id.server_user)).setText("backup");
        ((EditText) edit.findViewById(R.id.server_password)).setText("secret");
        ((EditText) edit.findViewById(R.id.server_folder)).setText("phone");
        edit.findViewById(R.id.server_back).performClick();
    }

    @Test
    public void backupToADriveThenTheButtonBacksUpANewPhoto() throws Exception {
        File target = drive();
        OverviewActivity overview = backup(new Intent());
        assertEquals(Synchronizer.SyncState.DONE, overview.synchronizer.getSyncState());
        SyncFileStore store = new SyncFileStore(app);
        store.loadSyncStates();
        for (File photo : camera.listFiles()) {
            // Every photo must arrive byte for byte under its targetName and be marked synced in a
            // freshly loaded SyncFileStore.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(target, Synchronizer.targetName(photo)).toPath()));
            assertTrue(store.isSynced(photo.getPath()));
        }
        assertEquals(app.getString(R.string.sync_status_done, 3), overview.statusText.getText().toString());
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));

        // A fourth photo after the first backup; the second run reports 1, so the three already
        // synced ones are not counted again.
        File added = Media.jpeg(camera, "IMG_9.jpg");
        assertEquals(overview.startLabel, overview.actionButton.getText().toString());
        overview.actionButton.performClick();
        finished(overview);
        assertTrue(new File(target, Synchronizer.targetName(added)).exists());
        assertEquals(app.getString(R.string.sync_status_done, 1), overview.statusText.getText().toString());
    }

    @Test
    public void backupOfAChosenListCopiesJustThose() throws Exception {
        File target = drive();
        // and a photo of the same name from another folder
        File other = Media.jpeg(new File(Environment.getExternalStorageDirectory(), "Trip"), "IMG_1.jpg");
        // Both chosen files are named IMG_1.jpg, so two entries in the target show that targetName
        // keeps them apart, and that IMG_0 and IMG_2 are left out.
        ArrayList<String> chosen = new ArrayList<String>(List.of(new File(camera, "IMG_1.jpg").getPath(), other.getPath()));
        backup(new Intent().putExtra("sync_otg", true).putStringArrayListExtra("selectedfiletosync", chosen));
        assertEquals(2, target.list().length);
        for (String path : chosen) {
            assertTrue(new File(target, Synchronizer.targetName(new File(path))).exists());
        }
    }

    @Test
    public void theFolderChooserListsTheFoldersWithPhotosAndTheBackupTakesTheChosenOne() throws Exception {
        File target = drive();
        File trip = Media.jpeg(new File(Environment.getExternalStorageDirectory(), "Trip"), "t.jpg");
        FoldersActivity chooser = Robolectric.buildActivity(FoldersActivity.class).setup().get();
        ListView list = chooser.findViewById(R.id.folders_list);
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        // not the storage root, the drive or its _tdir_
        assertEquals(List.of(trip.getParent()), shown);
        // Choosing the Trip folder limits the next backup to it: the target then holds only
        // t.jpg's target name, not the camera photos.
        shadowOf(list).performItemClick(shown.indexOf(trip.getParent()));
        backup(new Intent());
        assertEquals(List.of(Synchronizer.targetName(trip)), List.of(target.list()));
    }

    @Test
    public void backupToFtpArrivesByteForByteAndAWrongHostIsAnError() throws Exception {
        File home = tmp.newFolder("ftp");
        ftpServer(home, null);
        saveServer("127.0.0.1");
        // sync_otg false sends the backup to the saved FTP server.
        OverviewActivity overview = backup(new Intent().putExtra("sync_otg", false));
        assertEquals(Synchronizer.SyncState.DONE, overview.synchronizer.getSyncState());
        for (File photo : camera.listFiles()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(home, "phone/" + Synchronizer.targetName(photo)).toPath()));
        }

        saveServer("127.0.0.2");
        overview.synchronizer.startSync();
        finished(overview);
        assertEquals(Synchronizer.SyncState.ERR, overview.synchronizer.getSyncState());
        assertEquals(app.getString(R.string.sync_status_no_server), overview.statusText.getText().toString());
    }

    @Test
    public void theActionButtonStopsARunningBackup() throws Exception {
        CountDownLatch uploading = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        File home = tmp.newFolder("ftp");
        // The ftplet runs on the server's thread and holds each STOR until release is counted
        // down; the first one also signals uploading.
        ftpServer(home, new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) {
                if ("STOR".equals(request.getCommand())) {
                    uploading.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return FtpletResult.DEFAULT;
            }
        });
        saveServer("127.0.0.1");
        // Built directly rather than through backup(), which would wait for an end the held upload
        // never reaches.
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class, new Intent().putExtra("sync_otg", false)).setup().get();
        ShadowLooper.idleMainLooper();
        // Blocks the test thread until an upload is held, while the sync runs in the background.
        uploading.await();
        ShadowLooper.idleMainLooper();
        assertEquals(overview.stopLabel, overview.actionButton.getText().toString());
        // Stop is pressed while the upload is held, and only then is it released, so the sync is
        // expected to stop before sending all three photos.
        overview.actionButton.performClick();
        release.countDown();
        finished(overview);
        assertEquals(Synchronizer.SyncState.STOP, overview.synchronizer.getSyncState());
        // Fewer than 3 files in phone: at least one photo was not uploaded.
        assertTrue(new File(home, "phone").list().length < 3);
    }

    @Test
    public void theReminderComesWithFiveNewPhotos() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A first alarm with only the three setup photos; notification 3 is cancelled so any
        // reminder it posted cannot satisfy the final check.
        new AlarmReceiver().onReceive(app, new Intent());
        notifications.cancel(3);
        // These four new files, among them an mp4 video and a JPEG named .png, must not yet bring
        // a reminder.
        Media.jpeg(camera, "a.jpg");
        Media.mp4(camera, "b.mp4");
        Media.jpeg(camera, "c.png");
        Media.jpeg(camera, "d.jpg");
        new AlarmReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(notifications).getNotification(3));
        Media.jpeg(camera, "e.jpg");
        Media.jpeg(camera, "f.jpg");
        Media.jpeg(camera, "g.jpg");
        Media.jpeg(camera, "h.jpg");
        Media.jpeg(camera, "i.jpg");
        // Only after the five further JPEGs is a reminder expected on id 3.
        new AlarmReceiver().onReceive(app, new Intent());
        assertNotNull(shadowOf(notifications).getNotification(3));
    }

    @Test
    public void anAttachedDriveIsFoundAndTheFolderScanStarts() throws Exception {
        drive();
        // The drive is added to StorageManager first, so the mount broadcast can find it: the
        // connected toast appears and the folder scan starts.
        new usbstorage().onReceive(app, new Intent(Intent.ACTION_MEDIA_MOUNTED));
        assertEquals(app.getString(R.string.usbstorage_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(com.welrevia.sync.FolderScanner.isActive());
        // Paused at the end so the scan started here does not keep running.
        com.welrevia.sync.FolderScanner.getInstance(app).pause();
    }

    @Test
    public void theWifiListShowsTheNetworksOfAScan() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Two scan results, home at -50 dBm on 2412 MHz and office at -60 dBm on 2437 MHz, with
        // empty capabilities.
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("home", "00:11:22:33:44:55", "", -50, 2412),
                ShadowScanResult.newInstance("office", "00:11:22:33:44:66", "", -60, 2437)));
        WifiListActivity list = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        ListView view = (ListView) list.findViewById(R.id.listView);
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        assertEquals(2, view.getAdapter().getCount());
        // Row 1 is expected to show office, the second scan result.
        assertEquals("office", ((TextView) view.getAdapter().getView(1, null, view).findViewById(R.id.ssid)).getText().toString());
        assertFalse(list.isFinishing());
    }
}
