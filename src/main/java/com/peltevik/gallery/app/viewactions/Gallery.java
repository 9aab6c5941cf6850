package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.gallery.R;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.gallery.util.GalleryConstants;
import com.umeng.analytics.MobclickAgent;
import com.welrevia.sync.FolderScanner;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The gallery's launcher: it holds the pages (timeline, folders, album settings) on a stack, draws
 * the top one under the action bars and switches them with its tab bar. Its statics say what the
 * gallery shows now.
 */
public class Gallery extends Activity {
    public static final String KEY_FROM = "from";
    public static final String FROM_GALLERY = "gallery";
    public static final String FROM_PLAYER = "player";
    public static final String KEY_SOURCE = "source";
    public static final String SOURCE_CAMERA = "camera";
    public static final String KEY_CAMERA_ACTION = "camera-action";
    public static final String CAMERA_ACTION_RETURN = "return";
    public static final String EXTRA_KEY = "extra-key";
    public static final String VALUE_RETURN = "return";
    /** Sent to close every gallery screen. */
    public static final String ACTION_EXIT = "com.peltevik.gallery.exit";
    /** Sent when the tab bar selects another page. */
    public static final String ACTION_PAGE_CHANGE = "com.peltevik.gallery.pagechange";

    /** Tabs: timeline 0, folders 2, album settings 3. */
    private static int currentTab = 0;
    private static WeakReference<Gallery> running = new WeakReference<Gallery>(null);
    public static boolean isSyncing = false;

    /** Folder filter, also the type mask of the native scanner: images, videos or both. */
    public static final int FILTER_IMAGE = 1;
    public static final int FILTER_VIDEO = 2;
    public static final int FILTER_ALL = 3;
    public static int filterType = FILTER_ALL;
    /** The types the folder index takes in. */
    public static int mediaTypeMask = 255;

    /** Favourites filter: images (their type 2), videos (type 4), or both. */
    public static final int filterModeType2 = 2;
    public static final int filterModeType4 = 4;
    public static int filterMode = 0;

    /** Timeline mode: images, videos, or both. */
    public static final int MODE_IMAGE = 1;
    public static final int MODE_VIDEO = 2;
    public static int currentMode = 0;

    /** Day album filter: images, videos, or both. */
    public static final int imageFilter = 1;
    public static final int videoFilter = 2;
    public static int mediaFilter = 0;

    AppBridge bridge;
    TabBar tabBar;
    SharedPreferences statPreferences;
    PageSelectionListener pageSelectionListener;
    int currentPage;
    FolderScanner folderScanner;
    private Handler mHandler;
    private final BroadcastReceiver exitReceiver = new ExitReceiver(this);
    private final BroadcastReceiver pageChangeReceiver = new PageChangeReceiver(this);
    private final BroadcastReceiver storageReceiver = new StorageMountReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = new WeakReference<Gallery>(this);
        setContentView(R.layout.gallery);
        bridge = new AppBridge(this);
        ((ViewGroup) findViewById(R.id.gallery_content)).addView(bridge.getGLRoot());
        tabBar = (TabBar) findViewById(R.id.gallery_tabs);
        statPreferences = getSharedPreferences("cupdate_stat_preference", 0);
        mHandler = new GalleryMessageHandler(this, bridge.getActivityBase());
        registerReceiver(exitReceiver, new IntentFilter(ACTION_EXIT));
        registerReceiver(pageChangeReceiver, new IntentFilter(ACTION_PAGE_CHANGE));
        IntentFilter mounted = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        mounted.addDataScheme("file");
        registerReceiver(storageReceiver, mounted);
        if (FileTypeHelper.detectStorageRoot() == null) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(getString(R.string.no_storage));
            builder.setNegativeButton(R.string.cancel, new DialogCancelClickListener(this));
            builder.setOnCancelListener(new ExitOnCancelListener(this));
            builder.show();
        }
        new Thread(new DailyStatsReporter(this)).start();
        new Thread(new GallerySyncTask(this)).start();
        mHandler.post(new SyncStartTask(this));
        String from = getIntent().getStringExtra(KEY_FROM);
        if (Intent.ACTION_GET_CONTENT.equals(getIntent().getAction())) {
            openPicker(getIntent());
        } else {
            openTab(FROM_PLAYER.equals(from) ? 0 : currentTab);
        }
    }

    /**
     * Another app asks for a photo: the folders open with its extras, and an item opens on the pick
     * page. With "get-multi-content" the items go into the multi-select basket (nine at most when
     * the caller made none).
     */
    private void openPicker(Intent intent) {
        Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        boolean multi = data.getBoolean("get-multi-content", false);
        data.putBoolean("get-content", !multi);
        if (multi && MultiSelectImageManager.getInstance() == null) {
            MultiSelectImageManager.create((GalleryApp) getApplication(), getLayoutInflater(), R.string.pic_count_more_9, 9);
        }
        data.putString("media-path", "/scan");
        bridge.getStateManager().startPage(null, AlbumSetPage.class, data);
    }

    /** Opens a tab's page in place of the pages shown. */
    void openTab(int tab) {
        setTab(this, tab);
        Bundle data = new Bundle();
        data.putBoolean("disable_up_down_anim", true);
        ActivityState top = bridge.getStateManager().getTopState();
        Class<? extends ActivityState> page;
        if (tab == 3) {
            data.putBoolean("album-setting", true);
            page = AlbumSettingPage.class;
        } else if (tab == 2) {
            data.putString("media-path", "/scan");
            page = AlbumSetPage.class;
        } else {
            data.putString("media-path", "/cluster/{/local/image/" + GalleryConstants.DEFAULT_BUCKET_ID + "}/mytime");
            page = ControlPanel.class;
        }
        if (top == null) {
            bridge.getStateManager().startPage(null, page, data);
        } else {
            bridge.getStateManager().switchState(top, page, data);
        }
    }

    /** Stores the tab shown now and marks it in the running gallery's tab bar. */
    public static void setTab(Context context, int tab) {
        currentTab = tab;
        Gallery gallery = running.get();
        if (gallery != null && gallery.tabBar != null) {
            gallery.tabBar.showSelected(tab);
        }
    }

    /** The pages on the running gallery's stack; 0 when none runs. */
    public static int getPageCount(Context context) {
        Gallery gallery = running.get();
        return gallery == null || gallery.isFinishing() ? 0 : gallery.bridge.getStateManager().getStateCount();
    }

    int getCurrentPage() {
        return currentTab;
    }

    /** The folder index is read from the storage, so it runs only while the storage is there. */
    boolean isSyncEnabled() {
        return FileTypeHelper.detectStorageRoot() != null;
    }

    void onStorageMounted() {
        new Thread(new GallerySyncTaskAlt(this)).start();
        mHandler.post(new SyncStartTask(this));
    }

    /** Reports that the gallery was used, and when. */
    void reportStats() {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("tab", String.valueOf(currentTab));
        MobclickAgent.onEvent(this, "gallery_start", values);
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        statPreferences.edit().putLong("last_report_time_YEAR", now.get(Calendar.YEAR))
                .putLong("last_report_time_month", now.get(Calendar.MONTH))
                .putLong("last_report_time_day", now.get(Calendar.DAY_OF_MONTH))
                .putLong("last_report_time_long", System.currentTimeMillis()).commit();
    }

    /** Closes the pages and lets the folder index stop. */
    void cleanUp() {
        bridge.getStateManager().destroy();
        if (folderScanner != null) {
            folderScanner.pause();
            folderScanner = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridge.getStateManager().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bridge.getStateManager().pause();
    }

    @Override
    public void onBackPressed() {
        ActivityState top = bridge.getStateManager().getTopState();
        if (top != null) {
            top.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        unregisterReceiver(pageChangeReceiver);
        unregisterReceiver(storageReceiver);
        cleanUp();
        super.onDestroy();
    }
}
