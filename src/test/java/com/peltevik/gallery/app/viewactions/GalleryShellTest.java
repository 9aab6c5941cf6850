/*
 * Launches Gallery in Robolectric over a small storage of three JPEGs in Trip and Home, then walks
 * through its tabs, folder list, album, photo page, share panel, pick modes, hidden folders and
 * settings. It acts by clicks, by taps on the GL root and by touches sent through the window.
 * start() prepares storage and the index and waits until the folder scanner's pass is over;
 * openFolders(), openTrip() and openPhoto() build on it to reach a page, and await() polls a
 * condition while moving the main looper's clock. The folders field must equal the number of
 * entries the list is expected to show, because openFolders() waits for exactly that count.
 */
package com.peltevik.gallery.app.viewactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltevik.camera.PhotoEditor.PhotoEditor;
import com.peltevik.gallery.R;
import com.peltevik.gallery.album.ClusterAlbumSet;
import com.peltevik.gallery.album.favorites.FavoritesManager;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.scan.Media;
import com.peltevik.gallery.scan.MediaStoreRecorder;
import com.peltevik.gallery.scan.MediaStoreTable;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.ui.SlotView;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.share.ShareActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.travel.videoeditor.local.activity.VideoRangeChooseActivity;
import com.welrevia.sync.FolderScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The gallery from its launcher: tabs, folders, an album, hidden folders and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class GalleryShellTest {
    /**
     * Storage root of the current launch, set by start() and used by the tests to build expected
     * paths.
     */
    private File root;
    /** Folders of the storage: Trip and Home, and Clips when a test asks for a video. */
    private int folders = 2;

    private Gallery start() throws Exception {
        return start(null);
    }

    /**
     * Each launch rebuilds the storage and the index. When folders is 3, a video copied from the
     * test resource clip_source.mp4 goes into Clips as well, so set folders before calling. The
     * intent is null for a launcher start, or a GET_CONTENT request for the pick tests.
     */
    private Gallery start(Intent intent) throws Exception {
        root = Media.mountStorage();
        Media.jpeg(new File(root, "Trip"), "a.jpg");
        Media.jpeg(new File(root, "Trip"), "b.jpg");
        Media.jpeg(new File(root, "Home"), "c.jpg");
        if (folders == 3) {
            new File(root, "Clips").mkdirs();
            try (java.io.InputStream in = getClass().getClassLoader().getResourceAsStream("clip_source.mp4")) {
                java.nio.file.Files.copy(in, new File(root, "Clips/v.mp4").toPath());
            }
        }
        // by time, newest first, Trip comes before Home; by name after it
        new File(root, "Home/c.jpg").setLastModified(1000000000L);
        // The folder gets the same old time as its file, 1000000000 ms after the epoch, while Trip
        // and its files keep the time they were written.
        new File(root, "Home").setLastModified(1000000000L);
        Media.index();
        MediaStoreRecorder.install();
        // Robolectric's graphics natives are set up on the test thread before the loaders use them
        BitmapFactory.decodeFile(new File(root, "Home/c.jpg").getPath());
        // setTab(null, 0) runs before the activity exists; the first test then expects the
        // timeline tab to be selected.
        Gallery.setTab(null, 0);
        Gallery gallery = Robolectric.buildActivity(Gallery.class, intent).setup().get();
        // The gallery starts the folder index again, which reloads it: the pages read it once that
        // pass is over.
        ShadowLooper.idleMainLooper();
        // mHandler is private, so it is read by reflection. A Handler runs its posted work in
        // order, so the countdown runs only after the scan work already queued ahead of it, and a
        // pass not over within 10 seconds fails the test.
        Field worker = FolderScanner.class.getDeclaredField("mHandler");
        worker.setAccessible(true);
        CountDownLatch passed = new CountDownLatch(1);
        ((Handler) worker.get(FolderScanner.getInstance(gallery))).post(passed::countDown);
        assertTrue(passed.await(10, TimeUnit.SECONDS));
        return gallery;
    }

    private static <T> T await(Callable<T> call) throws Exception {
        return Media.await(() -> {
            // delayed work runs as the main looper's clock moves on
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return call.call();
        });
    }

    private static ActivityState top(Gallery gallery) {
        // The page on top of the state manager's stack; the tests compare it by type to see which
        // page is showing.
        return gallery.bridge.getStateManager().getTopState();
    }

    /**
     * Waits three times: for the folder list to be on top, for its data to hold exactly folders
     * entries, and for its load to finish, so that slots can then be tapped.
     */
    private AlbumSetPage openFolders(Gallery gallery) throws Exception {
        gallery.findViewById(R.id.tab_folders).performClick();
        AlbumSetPage page = await(() -> top(gallery) instanceof AlbumSetPage ? (AlbumSetPage) top(gallery) : null);
        await(() -> page.albumSetData.size() == folders ? true : null);
        await(() -> page.albumSetLoaded ? true : null);
        return page;
    }

    /**
     * Position of the named folder in the loaded list, or -1 if no folder has that name.
     */
    private static int indexOf(AlbumSetPage page, String name) {
        for (int i = 0; i < page.albumSetData.size(); i++) {
            if (name.equals(page.albumSetData.getMediaSet(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** A finger's tap on the drawn grid, at the slot's place in the GL root. */
    private static void tap(Gallery gallery, SlotView grid, int slot) throws Exception {
        // Slot bounds are in the grid's own space, so the grid's mBounds offset in the GL root is
        // added and a positive scroll subtracted. For example, a slot centred at (100, 80) in a
        // grid at (0, 200) scrolled by 30 is tapped at (100, 250).
        Rect bounds = grid.getLayout().getSlotBounds(slot, new Rect());
        Field place = GLView.class.getDeclaredField("mBounds");
        place.setAccessible(true);
        Rect at = (Rect) place.get(grid);
        float x = at.left + bounds.centerX();
        float y = at.top + bounds.centerY() - Math.max(0, grid.getScrollPosition());
        View root = gallery.bridge.getGLRoot();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later; idling the looper then runs the tap's handling before the
        // caller reads the top page.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The photo's bytes are gone from the device. This host opens a file that is only read for writing
     * too, which makes a missing one again: a view that still draws the deleted photo leaves an empty
     * file in its place.
     */
    private static void assertGone(String path) {
        assertEquals(0, new File(path).length());
    }

    private static void confirm() {
        // Presses dialog_button_two of the newest dialog; the tests call it right after an action
        // that opens a prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_two).performClick();
    }

    @Test
    public void startsOnTheTimelineAndTheFoldersTabOpensAFolder() throws Exception {
        Gallery gallery = start();
        assertTrue(top(gallery) instanceof ControlPanel);
        assertTrue(gallery.findViewById(R.id.tab_timeline).isSelected());
        // the launcher's timeline has no page to go back to
        assertEquals(View.GONE, gallery.findViewById(R.id.control_back_view).getVisibility());
        // the first start of the day is reported
        await(() -> gallery.statPreferences.getLong("last_report_time_long", 0) > 0 ? true : null);

        AlbumSetPage folders = openFolders(gallery);
        assertTrue(gallery.findViewById(R.id.tab_folders).isSelected());
        // The folder tab leaves a single state on the stack, so back from an album returns to it.
        assertEquals(1, gallery.bridge.getStateManager().getStateCount());
        tap(gallery, folders.slotView, indexOf(folders, "Home"));
        ControlPanel album = (ControlPanel) top(gallery);
        await(() -> album.itemList.size() == 1 ? true : null);
        assertEquals("Home", album.mediaSet.getName());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.control_back_view).getVisibility());

        gallery.onBackPressed();
        assertTrue(top(gallery) instanceof AlbumSetPage);
        // The exit broadcast is handled on the main looper, so the looper is idled before checking
        // that the activity finishes.
        gallery.sendBroadcast(new Intent(Gallery.ACTION_EXIT));
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.isFinishing());
    }

    /** The GL root drawn shows the test photos' colour at its centre. */
    private static boolean drawsThePhoto(Gallery gallery) {
        View root = gallery.bridge.getGLRoot();
        // The whole GL root is drawn into an ARGB bitmap of its size and only the centre pixel is
        // read. Red and blue must each be within 16 of the expected values; green is not checked.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(frame));
        int centre = frame.getPixel(root.getWidth() / 2, root.getHeight() / 2);
        return Math.abs(android.graphics.Color.blue(centre) - 0xcc) < 16 && Math.abs(android.graphics.Color.red(centre) - 0x33) < 16;
    }

    /** A finger's tap on a view where the window shows it. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left in window coordinates, and half the size
        // is added to reach its centre. Sending to the decor view lets the window's own hit
        // testing pick the receiver, so a view covered by another does not get the tap.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up carry the same time and an x cut to whole pixels, while y stays at the
        // view's middle. From 0.8 to 0.1 of a 1000-pixel width is a drag from 800 to 100.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, (int) fromX}, {MotionEvent.ACTION_MOVE, (int) toX}, {MotionEvent.ACTION_UP, (int) toX}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], view.getHeight() / 2f, 0));
        }
    }

    @Test
    public void anAlbumItemOpensThePhotoPageAndADragShowsTheNext() throws Exception {
        Gallery gallery = start();
        ControlPanel album = openTrip(gallery);
        // performItemClick on position 0 with no view opens the first item of the list.
        album.contentView.performItemClick(null, 0, 0);
        MovieViewController photo = (MovieViewController) top(gallery);
        String first = photo.currentItem.getName();
        assertEquals(first, ((TextView) gallery.findViewById(R.id.photo_title)).getText().toString());
        await(() -> drawsThePhoto(gallery) ? true : null);

        View root = gallery.bridge.getGLRoot();
        drag(root, root.getWidth() * 0.8f, root.getWidth() * 0.1f);
        // A drag from right to left moves to the next item, index 1.
        assertEquals(1, photo.currentIndex);
        assertFalse(first.equals(photo.currentItem.getName()));

        gallery.onBackPressed();
        assertTrue(top(gallery) instanceof ControlPanel);
    }

    /** Another app's pick: the folders, the Trip album, its first item on the pick page. */
    private ContentPickPage pick(Gallery gallery) throws Exception {
        // A pick launch opens on the folder list, so that page is awaited directly; the count 2
        // here is fixed and does not use the folders field.
        AlbumSetPage folders = await(() -> top(gallery) instanceof AlbumSetPage ? (AlbumSetPage) top(gallery) : null);
        await(() -> folders.albumSetData.size() == 2 ? true : null);
        tap(gallery, folders.slotView, indexOf(folders, "Trip"));
        ControlPanel album = (ControlPanel) top(gallery);
        await(() -> album.itemList.size() == 2 ? true : null);
        album.contentView.performItemClick(null, 0, 0);
        // In pick mode, the first item opens on ContentPickPage rather than the photo page.
        return (ContentPickPage) top(gallery);
    }

    private MovieViewController openPhoto(Gallery gallery) throws Exception {
        openTrip(gallery).contentView.performItemClick(null, 0, 0);
        return (MovieViewController) top(gallery);
    }

    @Test
    public void thePhotoToolbarFavoursEditsDeletesAndGoesBack() throws Exception {
        Gallery gallery = start();
        MovieViewController photo = openPhoto(gallery);
        // The file path identifies the photo for the favourites checks and, later, for the deleted
        // file.
        String first = photo.currentItem.getFilePath();
        assertEquals(gallery.getString(R.string.favorite), ((TextView) gallery.findViewById(R.id.photopage_favorite_btn)).getText().toString());
        // One tap favours the photo and shows photopage_favorite_btn2, whose tap removes the photo
        // from the favourites again.
        gallery.findViewById(R.id.photopage_favorite_btn).performClick();
        assertTrue(FavoritesManager.getInstance(gallery).contains(first));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.photopage_favorite_btn2).getVisibility());
        gallery.findViewById(R.id.photopage_favorite_btn2).performClick();
        assertFalse(FavoritesManager.getInstance(gallery).contains(first));

        gallery.findViewById(R.id.photopage_edit_btn).performClick();
        Intent edit = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals("android.photoeditor", edit.getAction());
        assertEquals(PhotoEditor.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.currentItem.getContentUri(), edit.getParcelableExtra("uri"));
        // Resolving the intent through the package manager checks that the manifest maps this
        // action to PhotoEditor.
        assertEquals(PhotoEditor.class.getName(), gallery.getPackageManager().resolveActivity(edit, 0).activityInfo.name);

        gallery.findViewById(R.id.photopage_delete_btn).performClick();
        // The 50 ms idle lets the prompt appear before it is confirmed.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        confirm();
        // After the delete, the page moves to the other Trip photo, which leaves the set with 1
        // item.
        await(() -> photo.currentItem != null && !first.equals(photo.currentItem.getFilePath()) ? true : null);
        assertGone(first);
        assertEquals(1, photo.mediaSet.getCount());

        gallery.findViewById(R.id.gallery_back_left).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(top(gallery) instanceof ControlPanel);
    }

    @Test
    public void aVideoOpensTheClipperFromItsPage() throws Exception {
        // Set before start so that Clips is written and openFolders expects three folders.
        folders = 3;
        Gallery gallery = start();
        AlbumSetPage folderList = openFolders(gallery);
        tap(gallery, folderList.slotView, indexOf(folderList, "Clips"));
        ControlPanel clips = (ControlPanel) top(gallery);
        await(() -> clips.itemList.size() == 1 ? true : null);
        clips.contentView.performItemClick(null, 0, 0);
        gallery.findViewById(R.id.photopage_video_edit_btn).performClick();
        Intent clip = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoRangeChooseActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(new File(root, "Clips/v.mp4").getPath(), clip.getStringExtra("path"));
        // The duration is compared as a double with a tolerance of 100, so anything from 5900 to
        // 6100 ms passes.
        assertEquals(6000, clip.getIntExtra("durationMS", 0), 100);
    }

    /** Opens the share panel and taps one of its buttons, scrolled to it as a narrow screen needs. */
    private static void shareBy(Gallery gallery, int button) {
        gallery.findViewById(R.id.photopage_share_btn).performClick();
        ShadowLooper.idleMainLooper();
        View target = gallery.findViewById(button);
        // Scrolling the entry row to the target's left edge brings it inside the row's visible
        // area; a touch through the window hits only what is shown.
        gallery.findViewById(R.id.share_entryscroll).scrollTo(target.getLeft(), 0);
        touch(gallery, target);
    }

    @Test
    public void theSharePanelSendsToWeChatTheWeibosAndOtherApps() throws Exception {
        Gallery gallery = start();
        MovieViewController photo = openPhoto(gallery);
        // No package named com.tencent.mm is installed yet, so this button shows a dialog whose
        // message is the wx_uninstall string.
        shareBy(gallery, R.id.goto_send_btn);
        assertEquals(gallery.getString(R.string.wx_uninstall), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_message)).getText().toString());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 0x21020001;
        // The package must be installed, with the versionCode as given, for the next share to
        // reach WXAPIFactory.
        Shadows.shadowOf(gallery.getPackageManager()).installPackage(wechat);
        // sentRequests is static, so it is cleared here to put this share's request at index 0.
        WXAPIFactory.sentRequests.clear();
        shareBy(gallery, R.id.goto_send_timeline_btn);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0)).scene);

        // Each pair is a button and the isWeibo value that its ShareActivity intent must carry: 1,
        // 2 and 3.
        int[][] weibos = {{R.id.goto_qwb_send_btn, 1}, {R.id.goto_sina_send_btn, 2}, {R.id.goto_renren_send_btn, 3}};
        for (int[] weibo : weibos) {
            shareBy(gallery, weibo[0]);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // getNextStartedActivity takes each intent off the queue, so every loop round reads
            // the intent its own tap started.
            Intent share = Shadows.shadowOf(gallery).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals(weibo[1], share.getIntExtra("isWeibo", 0));
        }
        shareBy(gallery, R.id.goto_more_send_btn);
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(gallery).getNextStartedActivity().getAction());

        // the panel has gone: the toolbar under it takes taps
        touch(gallery, gallery.findViewById(R.id.photopage_favorite_btn));
        assertTrue(FavoritesManager.getInstance(gallery).contains(photo.currentItem.getFilePath()));

        // back closes an open panel and stays on the photo
        gallery.findViewById(R.id.photopage_share_btn).performClick();
        gallery.onBackPressed();
        assertFalse(photo.sharePanel.isVisible());
        assertEquals(photo, top(gallery));
    }

    @Test
    public void anotherAppPicksAPhotoOrHasItCropped() throws Exception {
        Gallery gallery = start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        ContentPickPage page = pick(gallery);
        assertEquals(View.GONE, gallery.findViewById(R.id.dismiss_custom_container).getVisibility());
        gallery.findViewById(R.id.navigate_back).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Back on the pick page returns the shown item: RESULT_OK with its content Uri as data,
        // and then the gallery finishes.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultCode());
        assertEquals(page.currentItem.getContentUri(), Shadows.shadowOf(gallery).getResultIntent().getData());
        assertTrue(gallery.isFinishing());

        // The second launch asks for a crop through a string extra; back then starts CropImage,
        // asking for data back, instead of returning the item.
        Gallery cropping = start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra("crop", "true"));
        pick(cropping);
        cropping.findViewById(R.id.navigate_back).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Intent crop = Shadows.shadowOf(cropping).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("return-data", false));
    }

    @Test
    public void theMultiPickBasketKeepsToItsLimit() throws Exception {
        // The manager is created before the launch. Its last argument is 1, matching the single
        // selection the test then allows, and pic_count_more_9 is the toast expected past that
        // limit.
        MultiSelectImageManager.create((GalleryApp) RuntimeEnvironment.getApplication(), null, R.string.pic_count_more_9, 1);
        Gallery gallery = start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra("get-multi-content", true));
        ContentPickPage page = pick(gallery);
        View select = gallery.findViewById(R.id.select_button);
        // The select button may still be hidden right after the pick page opens, so its visibility
        // is awaited.
        await(() -> select.getVisibility() == View.VISIBLE ? true : null);
        select.performClick();
        assertEquals(1, MultiSelectImageManager.getInstance().getSelectedCount());
        assertTrue(select.isSelected());

        // Page 1 is the second Trip photo; selecting it would pass the limit, so the count stays
        // at 1 and the toast appears.
        page.photoView.goToPage(1);
        select.performClick();
        assertEquals(1, MultiSelectImageManager.getInstance().getSelectedCount());
        assertEquals(gallery.getString(R.string.pic_count_more_9), ShadowToast.getTextOfLatestToast());

        // back on the folders page, 完成 hands the basket to the caller
        gallery.onBackPressed();
        // Two backs leave the pick page and then the album, reaching the folder list.
        gallery.onBackPressed();
        assertTrue(top(gallery) instanceof AlbumSetPage);
        gallery.findViewById(R.id.multipickpage_confirm).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultCode());
        assertTrue(gallery.isFinishing());
        assertEquals(1, MultiSelectImageManager.getInstance().getSelectedCount());
    }

    @Test
    public void theTimelineShowsTheCameraPhotosByDayNewestFirst() throws Exception {
        Gallery gallery = start();
        File camera = new File(GalleryConstants.DEFAULT_BUCKET_PATH);
        MediaStoreTable store = MediaStoreTable.install();
        String[] names = {"newer.jpg", "older.jpg", "oldest.jpg"};
        for (int day = 0; day < 3; day++) {
            File photo = Media.jpeg(camera, names[day]);
            // day * 3 * 24 * 3600 stays an int, at most 518400, before the long 1000L turns it
            // into milliseconds: 0, 3 and 6 days back.
            photo.setLastModified(System.currentTimeMillis() - day * 3 * 24 * 3600 * 1000L);
            store.addImage(photo, GalleryConstants.DEFAULT_BUCKET_ID);
        }
        // a clip of the camera folder, on a day of its own, gives the photos' timeline no day
        ContentValues clip = new ContentValues();
        clip.put("_data", new File(camera, "clip.mp4").getPath());
        clip.put("bucket_id", Long.parseLong(GalleryConstants.DEFAULT_BUCKET_ID));
        clip.put("_size", 1);
        // date_modified is in seconds, hence the division by 1000; ten days back puts the clip on
        // a day that none of the photos share.
        clip.put("date_modified", (System.currentTimeMillis() - 10 * 24 * 3600 * 1000L) / 1000);
        store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip);
        // The folder tab is opened first and the timeline tab tapped after it, so the timeline is
        // shown by a tab switch made after the rows were added.
        openFolders(gallery);
        gallery.findViewById(R.id.tab_timeline).performClick();
        ControlPanel timeline = await(() -> top(gallery) instanceof ControlPanel ? (ControlPanel) top(gallery) : null);
        await(() -> timeline.itemList.size() == 3 ? true : null);
        // each day's title has a row of its own above the day's photos, newest day first
        ClusterAlbumSet days = (ClusterAlbumSet) timeline.mediaSet;
        assertEquals(3, days.getChildCount());
        for (int day = 0; day < 3; day++) {
            int cell = cellOf(timeline, names[day]);
            // Four cells make a row, and each day takes a title row and then a photo row. That
            // puts the photos at cells 4, 12 and 20, with each title four cells earlier, at 0, 8
            // and 16.
            assertEquals(4 + day * 8, cell);
            View title = timeline.itemList.getView(cell - 4, null, timeline.contentView);
            assertEquals(days.getChild(day).getName(), ((TextView) title).getText().toString());
        }

        // each day's title lies under the day before's photos; a finger on the middle day's photo,
        // where the grid shows it, opens that photo
        ShadowLooper.idleMainLooper();
        for (int day = 1; day < 3; day++) {
            // Child indexes count from the first visible cell, so that position is subtracted;
            // child title - 4 is the cell directly above it, in the previous day's photo row.
            int title = cellOf(timeline, names[day]) - 4 - timeline.contentView.getFirstVisiblePosition();
            assertTrue(timeline.contentView.getChildAt(title).getTop() >= timeline.contentView.getChildAt(title - 4).getBottom());
        }
        touch(gallery, timeline.contentView.getChildAt(cellOf(timeline, "older.jpg") - timeline.contentView.getFirstVisiblePosition()));
        // the grid clicks once the pressed state has shown
        MovieViewController photo = await(() -> top(gallery) instanceof MovieViewController ? (MovieViewController) top(gallery) : null);
        assertEquals("older.jpg", photo.currentItem.getName());
    }

    /** The text that an empty grid shows. */
    private static String emptyText(SlotView grid) throws Exception {
        // mPullHeader and its mText are private, so both are read by reflection, with the text
        // field looked up on the header's runtime class.
        Field header = grid.getClass().getDeclaredField("mPullHeader");
        header.setAccessible(true);
        Object drawer = header.get(grid);
        Field text = drawer.getClass().getDeclaredField("mText");
        text.setAccessible(true);
        return text.get(drawer).toString();
    }

    @Test
    public void hiddenFoldersLeaveTheListAndTheManagerBringsThemBack() throws Exception {
        Gallery gallery = start();
        AlbumSetPage folders = openFolders(gallery);
        // Views here are found by raw id. After this first click, taps select folders rather than
        // open them, so both folders end up selected.
        gallery.findViewById(2131689809).performClick();
        tap(gallery, folders.slotView, indexOf(folders, "Home"));
        tap(gallery, folders.slotView, indexOf(folders, "Trip"));
        assertEquals(2, folders.selection.getSelectedCount());
        gallery.findViewById(2131689805).performClick();
        confirm();
        // Once the prompt is confirmed, the folders leave the list, selection mode ends and the
        // grid shows the empty_album text.
        await(() -> folders.albumSetData.size() == 0 ? true : null);
        await(() -> folders.selection.inSelectionMode() ? null : true);
        assertEquals(gallery.getString(R.string.empty_album), emptyText(folders.slotView));

        gallery.findViewById(R.id.tab_settings).performClick();
        await(() -> top(gallery) instanceof AlbumSettingPage ? true : null);
        gallery.findViewById(R.id.setting_hidden_folders).performClick();
        AlbumSetFilterPage manager = (AlbumSetFilterPage) top(gallery);
        // The manager lists both hidden folders; the name of the one at index 1 is kept so it can
        // be found later.
        await(() -> manager.mediaSet.getSubMediaSetCount() == 2 ? true : null);
        // the page's own sync of the set is over before the user acts
        await(() -> manager.albumSetLoaded ? true : null);
        String second = manager.mediaSet.getSubMediaSet(1).getName();
        tap(gallery, manager.slotView, 1);
        // The tap selects that set, so its path is the first one selected.
        assertEquals(manager.mediaSet.getSubMediaSet(1).getPath(), manager.selection.getSelected(false).get(0));
        gallery.findViewById(2131689813).performClick();
        // The raw-id click brings the selected folder back, leaving one hidden.
        await(() -> manager.mediaSet.getSubMediaSetCount() == 1 ? true : null);

        gallery.onBackPressed();
        assertTrue(top(gallery) instanceof AlbumSettingPage);
        // Only the restored folder shows now, so openFolders waits for one entry, and that entry
        // is at index 0.
        this.folders = 1;
        AlbumSetPage again = openFolders(gallery);
        assertEquals(0, indexOf(again, second));
    }

    @Test
    public void deletingAFolderRemovesItsFiles() throws Exception {
        Gallery gallery = start();
        AlbumSetPage folders = openFolders(gallery);
        // A long tap selects Trip; the raw-id click and the confirm then delete it.
        folders.onLongTap(indexOf(folders, "Trip"));
        gallery.findViewById(2131689806).performClick();
        // Idling lets the prompt appear before confirm looks for the latest dialog.
        ShadowLooper.idleMainLooper();
        confirm();
        await(() -> folders.albumSetData.size() == 1 ? true : null);
        assertGone(new File(root, "Trip/a.jpg").getPath());
        // Only the chosen folder's files go: Home's photo is still on disk.
        assertTrue(new File(root, "Home/c.jpg").exists());
    }

    @Test
    public void settingsTabOpensPhotoSizeAndAbout() throws Exception {
        Gallery gallery = start();
        gallery.findViewById(R.id.tab_settings).performClick();
        await(() -> top(gallery) instanceof AlbumSettingPage ? true : null);
        gallery.findViewById(R.id.setting_photo_size).performClick();
        // getNextStartedActivity is read after each click, so each check sees the intent that its
        // own click started.
        assertEquals(ChangePhotoSize.class.getName(), Shadows.shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        gallery.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), Shadows.shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    /** The grid cell that shows the named item. */
    private static int cellOf(ControlPanel album, String name) {
        // Only enabled cells are matched; the method returns -1 when none holds the named item.
        for (int i = 0; i < album.itemList.getCount(); i++) {
            if (album.itemList.isEnabled(i) && name.equals(album.itemList.getItem(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aFavouredPhotoShowsInTheFavouritesAlbumWhichUnfavoursIt() throws Exception {
        Gallery gallery = start();
        MovieViewController photo = openPhoto(gallery);
        String name = photo.currentItem.getName();
        String path = photo.currentItem.getFilePath();
        // the index sees a new folder by its parent's time, in seconds: not the second it was read
        Thread.sleep(1100);
        gallery.findViewById(R.id.photopage_favorite_btn).performClick();
        gallery.onBackPressed();
        gallery.onBackPressed();
        // The favourites album adds a third entry to the folder list, so openFolders must wait for
        // three.
        folders = 3;
        AlbumSetPage list = openFolders(gallery);
        int favourites = -1;
        for (int i = 0; i < list.albumSetData.size(); i++) {
            // Takes the last entry whose path starts with /tag; favourites stays -1 if none does.
            favourites = list.albumSetData.getMediaSet(i).getPath().toString().startsWith("/tag") ? i : favourites;
        }
        // its tile counts the photo and has it as cover
        assertEquals(1, list.albumSetData.getTotalCount(favourites));
        assertEquals(name, list.albumSetData.getCoverItem(favourites).getName());
        tap(gallery, list.slotView, favourites);
        ControlPanel album = (ControlPanel) top(gallery);
        await(() -> album.itemList.size() == 1 ? true : null);
        // The long click selects the photo's cell, then the selection_deselect_all_view click
        // unfavours it, and the album empties once the change is read.
        album.onItemLongClick(null, null, cellOf(album, name), 0);
        gallery.findViewById(R.id.selection_deselect_all_view).performClick();
        await(() -> FavoritesManager.getInstance(gallery).contains(path) ? null : true);
        await(() -> album.itemList.size() == 0 ? true : null);
    }

    private ControlPanel openTrip(Gallery gallery) throws Exception {
        AlbumSetPage folders = openFolders(gallery);
        tap(gallery, folders.slotView, indexOf(folders, "Trip"));
        ControlPanel album = (ControlPanel) top(gallery);
        await(() -> album.itemList.size() == 2 ? true : null);
        return album;
    }

    @Test
    public void albumPageDeletesFavoursBacksUpAndSharesTheTickedPhotos() throws Exception {
        Gallery gallery = start();
        ControlPanel album = openTrip(gallery);
        // Item 0's path is kept so the photo can be found again after later reloads and its file
        // checked.
        String first = album.itemList.getItem(0).getFilePath();
        album.onItemLongClick(null, null, 0, 0);
        assertEquals(1, album.selection.getSelectedCount());

        gallery.findViewById(R.id.control_favorite_view).performClick();
        // control_favorite_view starts OverviewActivity with sync_otg set and a list holding only
        // the selected file.
        Intent backup = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(com.welrevia.sync.OverviewActivity.class.getName(), backup.getComponent().getClassName());
        assertTrue(backup.getBooleanExtra("sync_otg", false));
        assertEquals(java.util.List.of(first), backup.getStringArrayListExtra("selectedfiletosync"));

        gallery.findViewById(R.id.action_share).performClick();
        // Share on the album page opens a dialog with a share grid rather than the photo page's
        // panel.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_grid) != null);

        // This click marks the selection in CloudCacheManager and leaves selection mode.
        gallery.findViewById(R.id.selection_deselect_all_view).performClick();
        com.peltevik.gallery.scan.CloudCacheManager favorites = com.peltevik.gallery.scan.CloudCacheManager.getInstance(gallery);
        await(() -> favorites.isFavorite(first) ? true : null);
        await(() -> album.selection.inSelectionMode() ? null : true);

        // the list is read again after the favour: the same photo, wherever it now is
        int cell = await(() -> {
            for (int i = 0; i < album.itemList.getCount(); i++) {
                if (album.itemList.isEnabled(i) && first.equals(album.itemList.getItem(i).getFilePath())) {
                    return i;
                }
            }
            return null;
        });
        // The photo is selected again at its new cell and deleted through the prompt, leaving one
        // item.
        album.onItemLongClick(null, null, cell, 0);
        gallery.findViewById(R.id.control_delete_view).performClick();
        ShadowLooper.idleMainLooper();
        confirm();
        await(() -> album.itemList.size() == 1 ? true : null);
        assertGone(first);
    }

    @Test
    public void albumPageSwitchesBetweenGridAndList() throws Exception {
        Gallery gallery = start();
        ControlPanel album = openTrip(gallery);
        gallery.findViewById(R.id.control_view_mode).performClick();
        // Choosing view_list in the popup turns off grid mode and closes the popup.
        album.popupMenu.window.getContentView().findViewById(R.id.view_list).performClick();
        assertFalse(album.isGridMode);
        assertFalse(album.popupMenu.isVisible());
    }

    @Test
    public void folderTitleSortsByTimeOrByName() throws Exception {
        Gallery gallery = start();
        AlbumSetPage folders = openFolders(gallery);
        // By time, Trip comes first because start() dated Home's files long before.
        await(() -> indexOf(folders, "Trip") < indexOf(folders, "Home") ? true : null);
        // The raw-id click opens the sort popup, which is idled before the choice is clicked.
        gallery.findViewById(2131689808).performClick();
        assertTrue(folders.mAlbumPopup.isVisible());
        ShadowLooper.idleMainLooper();
        folders.mAlbumPopup.window.getContentView().findViewById(R.id.sort_by_name).performClick();
        await(() -> indexOf(folders, "Home") < indexOf(folders, "Trip") ? true : null);
        // The stored sort type is read with a default of 1, so a value of 0 shows that the name
        // order was written.
        assertEquals(0, com.peltevik.common.PreferenceCache.getInstance().getInt("other_sort_type", 1));
    }
}
