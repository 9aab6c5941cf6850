/*
 * Shows a media set's folders in a grid: PullRefreshView draws the slots, SlotPresenter binds them
 * to an AlbumSetDataLoader, and PageEventForwarder sends touches back as onSingleTapUp and
 * onLongTap. A SelectionManager drives selection mode, and its onStateChanged callbacks rebuild
 * the action bars through showActionBar. Loading is tracked in the loadFlags bitmask: onResume
 * sets bit 1 for the loader and bit 2 for a pending sync, and clearLoadFlag decides between the
 * empty header and the grid only after every bit is clear. onSyncDone reaches the page through
 * mHandler, and the bucket broadcast receiver, the tab listener and the Gallery page listener are
 * attached in onResume and detached or replaced in onPause.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.SyncListener;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.app.AlbumSetDataLoader;
import com.peltevik.gallery.scan.ScanAlbumSet;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.ui.MenuExecutor;
import com.peltevik.gallery.ui.ProgressListener;
import com.peltevik.gallery.ui.SelectionListener;
import com.peltevik.gallery.ui.SelectionManager;
import com.peltevik.gallery.ui.SlotHit;
import com.peltevik.gallery.ui.imp.PullRefreshView;
import com.peltevik.gallery.ui.imp.SlotPresenter;

/**
 * The folders page: the album sets of its media path in a grid with their covers and counts. A
 * tap opens a folder; in selection mode taps tick folders, which can then be hidden or deleted.
 */
public class AlbumSetPage extends ActivityState implements SyncListener, SelectionListener, PageSelectionListener {
    SelectionManager selection;
    MediaSet mediaSet;
    AlbumSetDataLoader albumSetData;
    boolean albumSetLoaded = false;
    boolean isResumed = false;
    boolean multiContentCloud;
    AlbumPopup mAlbumPopup;
    ProgressListener mDeleteProgressListener;
    Handler mHandler;
    MenuExecutor mMenuExecutor;
    PullRefreshView slotView;
    SlotPresenter slotPresenter;
    ToolbarStylePositive toolbarStyle;
    View tabButton;
    Runnable tabResetRunnable;
    final GLView mRootView = new AlbumSetPageView(this);
    /**
     * Bit 1 is set while the data loader resumes and bit 2 while a sync is outstanding; with both
     * set, the value is 3.
     */
    private int loadFlags = 0;
    private BroadcastReceiver bucketReceiver;
    private View.OnClickListener actionListener;
    private TextView countText;
    private View filterButton;
    private View deleteButton;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        selection = new SelectionManager(pageContext, true);
        selection.setSelectionListener(this);
        toolbarStyle = ToolbarStylePositive.getInstance(pageContext.getAndroidContext());
        // Mode 5 of PullRefreshView is shared with the hidden-folder manager, so the header text
        // is reset on the next line.
        slotView = new PullRefreshView(pageContext, toolbarStyle.viewConfig, 5);
        // the grid of mode 5 is the hidden-folder manager's, and so is its empty text: the folders
        // page says its own (empty_album)
        slotView.setHeaderText(pageContext.getAndroidContext(), 0);
        slotPresenter = new SlotPresenter(pageContext, selection, slotView, toolbarStyle.toolbarLayout, toolbarStyle.accentColor);
        slotView.setSlotPresenter(slotPresenter);
        slotView.setSlotListener(new PageEventForwarder(this));
        mRootView.addComponent(slotView);

        mediaSet = pageContext.getDataManager().getMediaSet(data.getString("media-path"));
        // Any stored value other than 1 maps to 0, the same mapping AlbumPopup uses, so the first
        // load already has the chosen order.
        if (mediaSet instanceof ScanAlbumSet) {
            ((ScanAlbumSet) mediaSet).onSortRequested(PreferenceCache.getInstance().getInt("other_sort_type", 1) == 1 ? 1 : 0);
        }
        selection.setSourceMediaSet(mediaSet);
        // The loader reads this page's media set for the grid; the presenter reads its model from
        // the loader.
        albumSetData = new AlbumSetDataLoader(pageContext, mediaSet, 128);
        albumSetData.setLoadingListener(new LoadStateListener(this));
        slotPresenter.setModel(albumSetData);
        multiContentCloud = data.getBoolean("get-multi-content-cloud", false);

        mHandler = new LoadMessageHandler(this, pageContext.getActivityBase());
        mMenuExecutor = new MenuExecutor(pageContext, selection);
        mAlbumPopup = new AlbumPopup(this);
        bucketReceiver = new BucketUpdateReceiver(this);
        actionListener = new ActionClickListener(this);
        tabResetRunnable = new OpenMyTimeRunnable(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        setContentPane(mRootView);
        // The flag is set before the loader resumes, so the header is not judged on data that is
        // still loading.
        setLoadFlag(1);
        albumSetData.resume();
        slotPresenter.resume();
        // Registering here pairs with the unregister call in onPause; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        pageContext.getAndroidContext().registerReceiver(bucketReceiver, new IntentFilter("com.welrevia.bucketdb.update"));
        // A sync is requested only while albumSetLoaded is false, and bit 2 then waits for that
        // sync to finish.
        if (!albumSetLoaded) {
            setLoadFlag(2);
            mediaSet.requestSync(this);
        }
        showActionBar();
        mHandler.post(new SyncStartRunnable(this));
        tabButton = pageContext.findViewById(R.id.tab_timeline);
        tabButton.setOnClickListener(new TabClickListener(this));
        ((Gallery) pageContext.activity).pageSelectionListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // The receiver, the loader and the presenter are all stopped, so no bucket update or load
        // reaches a page in the background.
        pageContext.getAndroidContext().unregisterReceiver(bucketReceiver);
        albumSetData.pause();
        slotPresenter.pause();
        dismissAlbumPopup();
        // tabResetRunnable may still be queued by onPageSelected(0), and it must not run after the
        // page has left.
        mHandler.removeCallbacks(tabResetRunnable);
        // The tab's clicks go back to its parent view, which is cast to a click listener.
        tabButton.setOnClickListener((View.OnClickListener) tabButton.getParent());
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, and it leaves the page only when no selection is
        // active.
        if (selection.inSelectionMode()) {
            selection.leaveSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    /** Builds the bars: the title bar, or in selection mode the count and the hide and delete buttons. */
    private void showActionBar() {
        ActionBarController actionBar = ActionBarController.getInstance(pageContext.activity);
        actionBar.clear();
        actionBar.setTopVisibility(View.VISIBLE);
        // This method runs again on every selection state change, so the bars always match the
        // mode.
        if (selection.inSelectionMode()) {
            View top = actionBar.getTopChildView(2130903120);
            ((Button) top.findViewById(2131689871)).setText(2131493378);
            top.findViewById(2131689871).setOnClickListener(actionListener);
            ((Button) top.findViewById(2131689873)).setText(2131493763);
            top.findViewById(2131689873).setOnClickListener(actionListener);
            countText = (TextView) top.findViewById(2131689872);
            View bottom = actionBar.getBottomChildView(R.layout.albumset_select_bottom);
            filterButton = bottom.findViewById(2131689805);
            deleteButton = bottom.findViewById(2131689806);
            filterButton.setOnClickListener(actionListener);
            deleteButton.setOnClickListener(actionListener);
            actionBar.setBottomVisibility(View.VISIBLE);
            // The new count label gets its text, and the buttons are enabled for the current
            // selection.
            refreshCountAndButtons();
        } else {
            View top = actionBar.getTopChildView(R.layout.albumset_top);
            top.findViewById(2131689807).setOnClickListener(actionListener);
            top.findViewById(2131689808).setOnClickListener(actionListener);
            top.findViewById(2131689809).setOnClickListener(actionListener);
            // a multi pick ends on its folders page: 完成 hands the basket back
            View confirm = top.findViewById(R.id.multipickpage_confirm);
            confirm.setOnClickListener(actionListener);
            confirm.setVisibility(getData().getBoolean("get-multi-content", false) ? View.VISIBLE : View.GONE);
            // A null countText tells refreshCountAndButtons that the selection bar is gone.
            countText = null;
            actionBar.setBottomVisibility(View.GONE);
        }
    }

    void refreshCountAndButtons() {
        int count = selection.getSelectedCount();
        // countText, filterButton and deleteButton are set together in selection mode, so this one
        // check guards all three; with a count of 0, hide and delete are disabled.
        if (countText != null) {
            // The label is a prefix string, then the count, then a suffix string; with 3 ticked it
            // reads prefix + "3" + suffix.
            countText.setText(pageContext.getResources().getString(2131494418) + count
                    + pageContext.getResources().getString(2131494419));
            filterButton.setEnabled(count > 0);
            deleteButton.setEnabled(count > 0);
        }
        slotView.invalidate();
    }

    Path2 getSelectedPath() {
        return mediaSet.getPath();
    }

    void hidePopupMenus() {
        dismissAlbumPopup();
    }

    void dismissAlbumPopup() {
        mAlbumPopup.dismiss();
        // The cover view may not be in the layout, so it is hidden only if it is found.
        View cover = pageContext.findViewById(2131689975);
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    /** Started by a camera to pick from its photos: going to the camera ends the gallery. */
    void returnToCamera() {
        pageContext.activity.finish();
    }

    void onDeleteStart() {
        // The loader pauses while items are deleted and resumes in onDeleteFinish, so the grid is
        // not reloaded halfway through a delete.
        albumSetData.pause();
    }

    void onDeleteFinish() {
        albumSetData.resume();
    }

    void clearSelection() {
        selection.leaveSelectionMode();
    }

    void setLoadFlag(int flag) {
        loadFlags |= flag;
    }

    /** Once nothing loads, shows the empty header when the set has no folders. */
    void clearLoadFlag(int flag) {
        // Clears one bit, for example 3 with flag 1 gives 2, so nothing happens yet; clearing 2
        // then gives 0, and the grid or the empty header is chosen.
        loadFlags &= ~flag;
        if (loadFlags == 0 && isResumed) {
            if (albumSetData.size() == 0) {
                slotView.showHeader();
            } else {
                slotView.hideHeader();
            }
            slotView.invalidate();
        }
    }

    void onLoadResult(int result) {
        // The runnable runs at once on the caller's thread; it is not posted.
        new LoadAlbumSetRunnable(this, result).run();
    }

    @Override
    public void onSyncDone(MediaSet set, int result) {
        // The sync result travels as message 1 with the result in arg1, so LoadMessageHandler
        // handles it on the handler's thread.
        mHandler.obtainMessage(1, result, 0).sendToTarget();
    }

    void onDown(int index) {
    }

    void onUp(boolean followedByLongPress) {
    }

    /** Ticks the folder in selection mode, else opens it. */
    void onSingleTapUp(int index, SlotHit hit) {
        MediaSet set = albumSetData.getMediaSet(index);
        // The loader may not have this slot yet, and then the tap is ignored.
        if (set == null) {
            return;
        }
        if (selection.inSelectionMode()) {
            selection.toggle(set.getPath());
        } else {
            // Copying the page data carries flags such as get-multi-content into the folder page;
            // only media-path is replaced.
            Bundle data = new Bundle(getData());
            data.putString("media-path", set.getPath().toString());
            pageContext.getStateManager().startPage(this, ControlPanel.class, data);
        }
        slotView.invalidate();
    }

    void onLongTap(int index) {
        MediaSet set = albumSetData.getMediaSet(index);
        // A long press only adds a folder to the selection, and it never removes one.
        if (set != null && !selection.isItemSelected(set.getPath())) {
            selection.toggle(set.getPath());
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Select-all only updates the count and redraws; entering or leaving selection mode also
        // switches the grid's mode and rebuilds the bars.
        if (state == SelectionManager.SELECT_ALL_MODE) {
            refreshCountAndButtons();
            return;
        }
        slotView.setSelectionMode(state == SelectionManager.ENTER_SELECTION_MODE);
        showActionBar();
        mRootView.invalidate();
    }

    @Override
    public void onSelectionChange(Path2 path, boolean selected) {
        refreshCountAndButtons();
    }

    @Override
    public void onPageSelected(int tab) {
        // Tab 0 posts tabResetRunnable, which onPause can remove, and tab 3 opens the settings
        // page; other tabs do nothing here.
        if (tab == 0) {
            mHandler.post(tabResetRunnable);
        } else if (tab == 3) {
            mHandler.post(new OpenAlbumSettingRunnable(this));
        }
    }
}
