/*
 * A selection page over the sub sets of one MediaSet that stays in selection mode and keeps its
 * count text and buttons in step with the selection. onCreate builds the slot view and
 * SelectionManager, then reads the media path from the first bundle. onResume registers the bucket
 * receiver, starts the loader and, until one sync has finished with result 0, a sync job; onPause
 * unregisters, pauses and cancels them. loadFlags records the two pending loads, and clearLoadFlag
 * chooses between the empty state and the normal bar once both are clear while resumed. Helper
 * classes in this package act directly on its package-private fields.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.SyncListener;
import com.peltevik.gallery.scan.ScanAlbumSet;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.app.AlbumSetDataLoader;
import com.peltevik.gallery.ui.GalleryLog;
import com.peltevik.gallery.app.PanelController;
import com.peltevik.gallery.app.Transformable;
import com.peltevik.gallery.common.LogFormat;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.ui.SelectionListener;
import com.peltevik.gallery.ui.SelectionManager;
import com.peltevik.gallery.ui.SlotHit;
import com.peltevik.gallery.ui.imp.ControlPanelView;
import com.peltevik.gallery.ui.imp.PullRefreshView;
import com.peltevik.gallery.ui.imp.SelectionPanel;
import com.peltevik.gallery.ui.imp.SlotPresenter;
import com.peltevik.gallery.util.JobResult;

import java.util.Iterator;

public class AlbumSetFilterPage extends ActivityState implements SyncListener, Transformable, SelectionListener {

    protected SelectionManager selection;
    private SelectionPanel selectionPanel;

    /**
     * True between onResume and onPause; clearLoadFlag only updates the empty state while it is
     * set.
     */
    boolean isResumed = false;

    /**
     * Set by SyncDoneRunnable on result 0; once true, onResume no longer requests a sync.
     */
    boolean albumSetLoaded = false;

    MediaSet mediaSet;
    private AlbumSetDataLoader albumSetData;
    Handler mHandler;
    /**
     * Handle of the pending requestSync job; onPause cancels it and clears bit 2 itself.
     */
    private JobResult albumSetJob = null;

    // bit 1: album set data loading, bit 2: album set sync job
    private int loadFlags = 0;


    SlotPresenter slotPresenter;
    ToolbarStylePositive toolbarStyle;
    ControlPanelView controlPanel;
    boolean controlPanelVisible;
    /**
     * Set by clearLoadFlag when loading ended with no items; refreshCountAndButtons then leaves
     * the empty-state text in countText.
     */
    private boolean emptyState = false;

    /**
     * Set only when the empty state appears while this page is the only state on the stack; reset
     * by any later clearLoadFlag call that reaches the end of the method.
     */
    private boolean pendingEmpty = false;
    ActionBarController actionBar;
    private View bottomBar;
    /**
     * countText, actionButton and selectAllView stay null until showActionBar first runs, which is
     * why countText is null-checked before use.
     */
    TextView countText;
    Button actionButton;
    View selectAllView;
    BroadcastReceiver bucketReceiver;
    PanelController panelController;

    PullRefreshView slotView;

    /**
     * Root of the GL view tree; FilterPageView lays out slotView and draws with the mX, mY and
     * scale transform.
     */
    private final GLView rootView = new FilterPageView(this);

    /**
     * A single listener instance serves all three action bar views and dispatches on view id.
     */
    private View.OnClickListener actionListener = new ActionButtonListener(this);

    /**
     * Written by setTransform and read by FilterPageView.render.
     */
    float mX, mY;

    float scale;


    @Override
    protected int getLayoutId() {
        return 2131296289;
    }

    @Override
    public void setTransform(float x, float y, float scale) {
        // Locking rendering while the three values change keeps a frame from drawing a
        // half-updated transform.
        rootView.lockRendering();
        mX = x;
        mY = y;
        this.scale = scale;
        rootView.unlockRendering();
        rootView.invalidate();
    }

    @Override
    public void onCreate(Bundle paramBundle1, Bundle paramBundle2) {
        super.onCreate(paramBundle1, paramBundle2);
        GalleryLog.i("AlbumSetPageFilter", "MultiPickFilterPage oncreate");

        // initViews must come first, because readMediaPath uses selection and slotPresenter, which
        // initViews creates.
        initViews();
        readMediaPath(paramBundle1);

        selectionPanel = new SelectionPanel(pageContext, selection);
        Context localContext = pageContext.getAndroidContext();
        panelController = new PanelController(localContext, this);
        actionBar = ActionBarController.getInstance(pageContext.activity);

        // Any message sent to this handler throws an AssertionError; the shown code only posts
        // runnables to it.
        mHandler = new UnexpectedMessageHandler(this, pageContext.getActivityBase());
        bucketReceiver = new FilterBucketUpdateReceiver(this);
    }

    private void initViews() {
        selection = new SelectionManager(this.pageContext, true);
        selection.setSelectionListener(this);

        toolbarStyle = ToolbarStylePositive
                .getInstance(pageContext.getAndroidContext());
        slotView = new PullRefreshView(this.pageContext,
                this.toolbarStyle.viewConfig, 5);
        slotPresenter = new SlotPresenter(
                this.pageContext, selection, slotView,
                this.toolbarStyle.toolbarLayout, this.toolbarStyle.accentColor);

        slotView.setSlotPresenter(slotPresenter);

        // Taps arrive at onSingleTapUp through PageStateForwarder, which passes the slot index as
        // the first argument.
        slotView.setSlotListener(new PageStateForwarder(this));

        this.rootView.addComponent(slotView);
    }

    protected void onSingleTapUp(int kind, SlotHit slotHit) {
        // Despite its name, the parameter holds the slot index; a null set ends the tap with no
        // change.
        MediaSet set = albumSetData.getMediaSet(kind);
        if (set == null) {
            return;
        }
        selection.setAutoLeaveSelectionMode(false);
        selection.toggle(set.getPath());
        slotView.invalidate();
    }

    protected void onUp(boolean longPressed) {
    }


    protected void onDown(int index) {

    }

    private void showActionBar() {
        // The controller is fetched again and cleared, so each call rebuilds the bar and rewires
        // the listeners from scratch.
        actionBar = ActionBarController.getInstance(pageContext.activity);
        actionBar.clear();
        actionBar
                .setTopDisplayFlags(2130838573);
        actionBar.setBottomDisplayFlags(2130837613);

        actionBar.setTopVisibility(View.VISIBLE);
        actionBar.setBottomVisibility(View.INVISIBLE);

        View container = actionBar
                .getTopChildView(2130903120);

        container.findViewById(2131689871)
                .setOnClickListener(this.actionListener);
        ((Button) container.findViewById(2131689871))
                .setText(2131493378);
        countText = ((TextView) container
                .findViewById(2131689872));
        actionButton = ((Button) container.findViewById(2131689873));
        // actionButton starts out hidden and bottomBar gone; showEmptyState(false) is what makes
        // them visible.
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setOnClickListener(this.actionListener);

        bottomBar = actionBar
                .getBottomChildView(2130903107);
        bottomBar.setVisibility(View.GONE);
        selectAllView = bottomBar
                .findViewById(2131689813);
        selectAllView.setOnClickListener(this.actionListener);
    }

    private void readMediaPath(Bundle paramBundle) {
        // The loaded set becomes the selection source and the loader's model below.
        String str = paramBundle.getString("media-path");
        mediaSet = this.pageContext.getDataManager().getMediaSet(str);

        // For a ScanAlbumSet, a stored sort preference of 1 (the default) requests sort 1 and any
        // other value requests sort 0; hidden sets are shown, which onPause turns off and onResume
        // turns back on.
        if (mediaSet instanceof ScanAlbumSet) {
            PreferenceCache tempInstance = PreferenceCache
                    .getInstance();
            if (tempInstance.getInt("other_sort_type", 1) == 1) {
                ((ScanAlbumSet) this.mediaSet).onSortRequested(1);
            } else {
                ((ScanAlbumSet) this.mediaSet).onSortRequested(0);
            }
            ((ScanAlbumSet) this.mediaSet).setShowHidden(true);
        }

        this.selection.setSourceMediaSet(this.mediaSet);
        this.albumSetData = new AlbumSetDataLoader(this.pageContext,
                this.mediaSet, 128);
        this.albumSetData.setLoadingListener(new FilterPageLoadStateListener(this));

        this.slotPresenter.setModel(this.albumSetData);
        // Selection mode is entered here once the source set is known, so taps toggle selection
        // from the start.
        if (!this.selection.inSelectionMode()) {
            this.selection.enterSelectionMode();
        }
    }

    /**
     * Recomputes the bar from the selection. For example, with 5 sub sets, 5 selected picks the
     * text that ActionButtonListener sets after selectAll, and 2 selected picks the other text.
     * actionButton is enabled whenever any sub set exists, and selectAllView whenever at least one
     * is selected.
     */
    final void refreshCountAndButtons() {
        // The selected paths are concatenated only for the log line below.
        Iterator iterator = this.selection.getSelected(false).iterator();
        String ss = "";
        while (iterator.hasNext()) {
            ss += ((Path2) iterator.next()).toString();
        }
        GalleryLog.i("settingpage", "=" + ss);
        int selectionCount = this.selection.getSelectedCount();
        if (selectionCount > 0 && selectionCount == mediaSet.getSubMediaSetCount())
            this.actionButton.setText(2131494238);
        else
            this.actionButton.setText(2131494237);
        if (this.mediaSet.getSubMediaSetCount() > 0)
            this.actionButton.setEnabled(true);
        else
            this.actionButton.setEnabled(false);

        if ((this.countText != null)) {
            if (selectionCount > 0) {
                this.selectAllView.setEnabled(true);
            } else {
                this.selectAllView.setEnabled(false);
            }
            // In the empty state countText keeps the text that showEmptyState(true) set.
            if (!this.emptyState) {
                String str = this.pageContext.getResources().getString(
                        2131494418)
                        + selectionCount
                        + this.pageContext.getResources().getString(
                        2131494419);
                this.countText.setText(str);
            }
        }
        slotView.invalidate();
    }


    @Override
    public void onBackPressed() {
        // The state result is set before the base back handling runs, and the exit animation is
        // overridden after it.
        setStateResult(0, null);
        super.onBackPressed();
        this.pageContext.activity.overridePendingTransition(2130968597, 2130968602);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Clears the given bits, and only when no load is pending and the page is resumed does it pick
     * a state. For example, with flags at 3, clearLoadFlag(1) leaves 2 and changes nothing; a
     * later clearLoadFlag(2) gives 0 and, with zero items, shows the header and the empty state.
     */
    final void clearLoadFlag(int paramInt) {
        loadFlags &= ~paramInt;
        if (loadFlags == 0 && isResumed) {
            if (albumSetData.size() == 0) {
                // The return below skips the reset at the end of the method, so pendingEmpty stays
                // true until a later call gets past this branch.
                if (pageContext.getStateManager().getStateCount() <= 1) {
                    pendingEmpty = true;
                    slotView.invalidate();
                }
                slotView.showHeader();

                showEmptyState(true);
                emptyState = true;
                return;
            }
            slotView.hideHeader();
            showEmptyState(false);
            emptyState = false;
            slotView.invalidate();
        }
        // Reached on every call except the empty-state return, including calls that leave bits
        // set.
        if (pendingEmpty) {
            pendingEmpty = false;
        }
    }

    final void setLoadFlag(int paramInt) {
        loadFlags |= paramInt;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;

        // Must stay paired with the registerReceiver in onResume; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        pageContext.getAndroidContext().unregisterReceiver(this.bucketReceiver);
        if ((this.mediaSet != null)
                && ((this.mediaSet instanceof ScanAlbumSet))) {
            ((ScanAlbumSet) this.mediaSet).setShowHidden(false);
        }
        this.albumSetData.pause();
        this.slotPresenter.pause();
        this.panelController.pause();
        ControlPanelView.pause();
        // isResumed is already false here, so clearLoadFlag only updates the bits and does not
        // touch the empty state.
        if (albumSetJob != null) {
            this.albumSetJob.cancel();
            this.albumSetJob = null;
            clearLoadFlag(2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;

        setContentPane(rootView);
        if ((this.mediaSet != null)
                && ((this.mediaSet instanceof ScanAlbumSet))) {
            ((ScanAlbumSet) this.mediaSet).setShowHidden(true);
        }
        // Bit 1 is set before the loader resumes; the load listener clears it when loading
        // finishes.
        setLoadFlag(1);
        this.albumSetData.resume();
        this.slotPresenter.resume();
        this.panelController.resume();

        pageContext.getAndroidContext().registerReceiver(
                this.bucketReceiver,
                new IntentFilter(
                        "com.welrevia.bucketdb.update"));
        // Bit 2 is set before the request, and SyncDoneRunnable clears it when the sync reports
        // back.
        if (!albumSetLoaded) {
            setLoadFlag(2);
            if (this.mediaSet != null) {
                this.albumSetJob = this.mediaSet.requestSync(this);
            }
        }
        // showActionBar runs last, after loading has begun, and it assigns countText and the
        // buttons.
        showActionBar();
    }

    /**
     * Callback when media set syncing is done; the handling is posted to the UI thread.
     *
     * @param mediaSet
     * @param result
     */
    @Override
    public void onSyncDone(MediaSet mediaSet, int result) {

        // Result 2 is only logged here; the state change happens in SyncDoneRunnable.
        if (result == 2) {
            GalleryLog.d("AlbumSetPageFilter",
                    "onSyncDone: "
                            + LogFormat.format(mediaSet
                            .getName())
                            + " result=" + result);
        }

        pageContext.activity.runOnUiThread(new SyncDoneRunnable(this, result));
    }


    @Override
    public void onStateChanged(int newstate) {
        // State 1 turns selection mode off in the slot view and 2 turns it on, each rebuilding the
        // bar; 3 only refreshes counts and buttons.
        switch (newstate) {
            case 1:
                this.slotView.setSelectionMode(false);
                this.slotView.resetPullActive();
                this.slotView.invalidate();

                showActionBar();
                break;
            case 2:
                this.slotView.setSelectionMode(true);
                slotView.invalidate();
                showActionBar();
                this.rootView.invalidate();
                break;
            case 3:
                refreshCountAndButtons();
                this.rootView.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectionChange(Path2 item, boolean selected) {
        refreshCountAndButtons();
    }


    /**
     * With true it shows the empty text and hides actionButton and the bottom bar; with false it
     * restores the zero-count text, the default button text and both bars.
     */
    private void showEmptyState(boolean force) {
        if (force) {
            countText.setText(pageContext.getResources().getString(
                    2131493904));
            actionButton.setVisibility(View.INVISIBLE);
            actionBar.setBottomVisibility(View.GONE);
        } else {
            countText.setText(this.pageContext.getResources().getString(
                    2131494418)
                    + "0"
                    + this.pageContext.getResources().getString(
                    2131494419));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(2131494237);
            actionBar.setBottomVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
