/*
 * Shows the items of one media set in a GridView whose adapter is AlbumItemList, with a
 * SelectionManager tracking the ticked items. onCreate builds the view, the adapter, the handler,
 * MenuExecutor, ViewModePopup and ControlPanelClickListener, which reads and changes this page's
 * fields. onResume draws the bars, adds the content to the gallery_pages container, resumes the
 * list, posts the tab setup, and starts a sync thread; onPause undoes the view and list parts.
 * Selection callbacks either refresh the count or rebuild the bars through showBars. Taps either
 * toggle a selection or start ContentPickPage or MovieViewController.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.ui.MenuExecutor;
import com.peltevik.gallery.ui.ProgressListener;
import com.peltevik.gallery.ui.SelectionListener;
import com.peltevik.gallery.ui.SelectionManager;

/**
 * An album page: the items of one folder, or of the timeline, in a grid or a list. In selection
 * mode its bars delete, favour, back up and share the ticked items.
 */
public class ControlPanel extends ActivityState implements PageSelectionListener, SelectionListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    MediaSet mediaSet;
    AlbumItemList itemList;
    GridView contentView;
    Handler mHandler;
    boolean animating;
    boolean hasParentState;
    boolean isGridMode = true;
    RelativeLayout tabContainer;
    View tabView;
    ImageView tabIcon;
    TextView tabLabel;
    Animation tabAnimation;
    SelectionManager selection;
    ViewModePopup popupMenu;
    ProgressListener deleteListener;
    MenuExecutor progressManager;
    private ProgressDialog progress;
    private View.OnClickListener actionListener;
    private TextView countText;
    private View content;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        // The page counts as having a parent when other states are already on the stack; this
        // decides whether the back button is shown and whether back exits through the host or
        // finishes the activity.
        hasParentState = pageContext.getStateManager().getStateCount() > 0;
        // The media set can be null; showBars and onItemClick both check for this.
        mediaSet = pageContext.getDataManager().getMediaSet(data.getString("media-path"));
        content = View.inflate(pageContext.activity, R.layout.control_panel, null);
        contentView = (GridView) content.findViewById(R.id.control_grid);
        selection = new SelectionManager(pageContext, false);
        selection.setSourceMediaSet(mediaSet);
        selection.setSelectionListener(this);
        itemList = new AlbumItemList(pageContext, mediaSet, selection);
        contentView.setAdapter(itemList);
        contentView.setOnItemClickListener(this);
        contentView.setOnItemLongClickListener(this);
        mHandler = new MessageHandler(this, pageContext.getActivityBase());
        progressManager = new MenuExecutor(pageContext, selection);
        popupMenu = new ViewModePopup(this);
        actionListener = new ControlPanelClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showBars();
        ((ViewGroup) pageContext.findViewById(R.id.gallery_pages)).addView(content);
        itemList.resume();
        mHandler.post(new InitTabViewRunnable(this));
        // A new thread starts on every resume, so the sync work runs off the UI thread.
        new Thread(new SyncRunnable(this)).start();
        ((Gallery) pageContext.activity).pageSelectionListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view-mode popup is closed so it does not outlive the page's content.
        popupMenu.hide();
        itemList.pause();
        ((ViewGroup) pageContext.findViewById(R.id.gallery_pages)).removeView(content);
    }

    /** The title bar with back, select, camera and view buttons, or in selection mode the count and the action bar. */
    private void showBars() {
        ActionBarController actionBar = ActionBarController.getInstance(pageContext.activity);
        actionBar.clear();
        actionBar.setTopVisibility(View.VISIBLE);
        if (selection.inSelectionMode()) {
            View top = actionBar.getTopChildView(R.layout.control_select_top);
            top.findViewById(R.id.edit_cancel_view).setOnClickListener(actionListener);
            countText = (TextView) top.findViewById(R.id.control_title);
            View bottom = actionBar.getBottomChildView(R.layout.control_select_bottom);
            // All four selection buttons share actionListener, which switches on the view id.
            for (int id : new int[] {R.id.control_delete_view, R.id.selection_deselect_all_view, R.id.control_favorite_view, R.id.action_share}) {
                bottom.findViewById(id).setOnClickListener(actionListener);
            }
            actionBar.setBottomVisibility(View.VISIBLE);
            refreshSelectionUi();
        } else {
            View top = actionBar.getTopChildView(R.layout.control_top);
            ((TextView) top.findViewById(R.id.control_title)).setText(mediaSet == null ? "" : mediaSet.getName());
            for (int id : new int[] {R.id.control_back_view, R.id.action_select, R.id.control_refresh_view}) {
                top.findViewById(id).setOnClickListener(actionListener);
            }
            // The view-mode button gets its own listener, which passes the button as the popup's
            // anchor.
            top.findViewById(R.id.control_view_mode).setOnClickListener(new ViewModeClickListener());
            // a page that the launcher opened as a tab has nothing to go back to: the tabs lead on
            top.findViewById(R.id.control_back_view).setVisibility(hasParentState ? View.VISIBLE : View.GONE);
            countText = null;
            actionBar.setBottomVisibility(View.GONE);
        }
    }

    private class ViewModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View anchor) {
            popupMenu.show(anchor);
        }
    }

    void refreshSelectionUi() {
        if (countText != null) {
            // The label is a prefix string, then the count, then a suffix string; with 5 ticked it
            // reads prefix + "5" + suffix.
            countText.setText(pageContext.getResources().getString(2131494418) + selection.getSelectedCount()
                    + pageContext.getResources().getString(2131494419));
        }
        // The adapter redraws even when no count label exists, so the tick marks stay current.
        itemList.notifyDataSetChanged();
    }

    void showProgress() {
        // The dialog is indeterminate and cannot be cancelled; it is stored so hideProgress can
        // close it.
        progress = ProgressDialog.show(pageContext.activity, null, null, true, false);
    }

    void hideProgress() {
        // After a dismiss the field is null, so a second call does nothing.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    /** Reads the items again, from start for count; more keeps the selection. */
    void loadItems(int start, int count, boolean more) {
        // A full reload ends selection mode first; with more set to true, the current ticks are
        // kept.
        if (!more) {
            selection.leaveSelectionMode();
        }
        itemList.resume();
    }

    /** Back to the page as it opened: no selection, a grid, the items read again. */
    void resetView() {
        selection.leaveSelectionMode();
        showGrid();
        itemList.resume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Disabled positions react to neither a tap nor a long press.
        if (!itemList.isEnabled(position)) {
            return;
        }
        if (selection.inSelectionMode()) {
            selection.toggle(itemList.getItem(position).getPath());
        } else if (mediaSet != null) {
            Bundle data = new Bundle(getData());
            data.putString("media-path", mediaSet.getPath().toString());
            data.putString("media-item-path", itemList.getItem(position).getPath().toString());
            // Either pick flag in the copied page data sends the tap to the picker instead of the
            // viewer.
            boolean pick = data.getBoolean("get-content", false) || data.getBoolean("get-multi-content", false);
            pageContext.getStateManager().startPage(this, pick ? ContentPickPage.class : MovieViewController.class, data);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!itemList.isEnabled(position)) {
            return false;
        }
        Path2 path = itemList.getItem(position).getPath();
        // A long press only adds an item; an item that is already ticked stays ticked.
        if (!selection.isItemSelected(path)) {
            selection.toggle(path);
        }
        return true;
    }

    @Override
    public void onStateChanged(int state) {
        // Select-all only refreshes the count; entering or leaving selection mode rebuilds both
        // bars and the grid.
        if (state == SelectionManager.SELECT_ALL_MODE) {
            refreshSelectionUi();
        } else {
            showBars();
            itemList.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionChange(Path2 path, boolean selected) {
        refreshSelectionUi();
    }

    void showGrid() {
        isGridMode = true;
        // The adapter gets the same column count as the GridView, so its item layout matches: 4
        // for the grid and 1 for the list.
        contentView.setNumColumns(4);
        itemList.setColumns(4);
    }

    void showList() {
        isGridMode = false;
        contentView.setNumColumns(1);
        itemList.setColumns(1);
    }

    @Override
    public void onPageSelected(int tab) {
        // Tab changes are ignored unless this page is on top; tab 1 falls through all three
        // branches and does nothing here.
        if (pageContext.getStateManager().getTopState() != this) {
            return;
        }
        if (tab == 0) {
            mHandler.post(new OpenTimelineRunnable(this));
        } else if (tab == 2) {
            mHandler.post(new OpenScanRunnable(this));
        } else if (tab == 3) {
            mHandler.post(new OpenAlbumSettingsRunnable(this));
        }
    }
}
