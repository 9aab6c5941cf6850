package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.ui.GLView;

import java.io.File;

/**
 * The photo page: one item of an album full screen, the others a drag away. Opened with data
 * "media-path" (the album) and "media-item-path" (the item shown first).
 */
public class MovieViewController extends ActivityState {
    Handler mHandler;
    PhotoPageModel mediaSet;
    PhotoView photoView;
    OverlayLayoutView contentView;
    GLView filmStrip;
    boolean filmStripVisible;
    ActionBarController actionBarController;
    MediaItem currentItem;
    int currentIndex;
    String mediaSetPath;
    Bundle extras;
    int state;
    boolean selectMode, showEntryAnim, updatePending, stateChanging, reverseOrder, pendingSwap,
            showButtonPending, hintEnabled, hintScheduled, barScheduled, hasPrevious, fourGrid;
    long barDeadline, hintDeadline, resumeDelayUntil;
    View topBar, bottomBar, popupView, hintView;
    TextView selectedCountText;
    Animation fadeInAnim, fadeOutAnim, popupShowAnim, popupHideAnim;
    /** A camera preview shown before the first item; this page has none, so it stays null. */
    CameraPanel controlPanel;
    /** Menus over the photo; none is made yet, so they stay null. */
    Panel filterMenu, shareMenu;
    Runnable refreshTask = new UpdateRunnable(this);
    View barButton;
    boolean barEnabled;
    Vibrator vibrator;
    /** Acts on the long-press popup's buttons; none is set yet. */
    View.OnClickListener popupActionListener;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        extras = data;
        String setPath = data.getString("media-path");
        String itemPath = data.getString("media-item-path");
        // the pick basket names an item by its path beside this one (FileTypeHelper.buildMediaPath)
        mediaSetPath = itemPath;
        mHandler = new PageMessageHandler(this, pageContext.getActivityBase());
        MediaObject item = itemPath == null ? null : pageContext.getDataManager().getMediaObject(itemPath);
        mediaSet = new PhotoPageModel(setPath == null ? null : pageContext.getDataManager().getMediaSet(setPath),
                item instanceof MediaItem ? (MediaItem) item : null);
        photoView = new PhotoView(mediaSet, new PhotoViewScrollListener(this), new PhotoPageStateListener(this));
        contentView = new OverlayLayoutView(this);
        contentView.addComponent(photoView);
        actionBarController = ActionBarController.getInstance(pageContext.activity);
        vibrator = (Vibrator) pageContext.activity.getSystemService(Context.VIBRATOR_SERVICE);
        mHandler.post(new LoadAnimationsRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setContentPane(contentView);
        setupBottomBar();
        showItem(mediaSet.get(0));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            hidePopup();
        } else {
            finishPage();
        }
    }

    boolean hasItems() {
        return !mediaSet.isEmpty();
    }

    /** The top bar with the item's name. */
    protected void setupBottomBar() {
        actionBarController.clear();
        topBar = actionBarController.getTopChildView(R.layout.photo_top);
        selectedCountText = (TextView) topBar.findViewById(R.id.photo_title);
        actionBarController.setTopVisibility(View.VISIBLE);
        actionBarController.setBottomVisibility(View.GONE);
    }

    protected void showItem(MediaItem item) {
        currentItem = item;
        currentIndex = mediaSet.getCurrentIndex();
        photoView.setItem(item);
        updateTitle();
    }

    protected void updateSelectionText() {
    }

    void updateTitle() {
        if (selectedCountText != null && currentItem != null && !selectMode) {
            selectedCountText.setText(currentItem.getName());
        }
    }

    void updateControls() {
        updateTitle();
    }

    void updateOverlay() {
        contentView.invalidate();
    }

    void refreshView() {
        contentView.invalidate();
    }

    void onItemStateChanged(boolean changed) {
        if (changed) {
            refreshView();
        }
    }

    void showBars() {
        actionBarController.applyTopVisibility(View.VISIBLE, false);
    }

    void hideBars() {
        actionBarController.applyTopVisibility(View.GONE, false);
    }

    void restoreBars() {
        showBars();
    }

    void showBar() {
        showBars();
    }

    void hideBar() {
        hideBars();
        if (barButton != null) {
            barButton.setVisibility(View.GONE);
        }
    }

    void hideOverlay() {
        hideBars();
    }

    void startAnimations() {
        if (topBar != null && fadeInAnim != null) {
            topBar.startAnimation(fadeInAnim);
        }
    }

    void hidePopup() {
        if (popupView != null) {
            popupView.setVisibility(View.GONE);
        }
    }

    void dismissPopups() {
        hidePopup();
    }

    void resetGrid() {
        fourGrid = false;
    }

    void finishPage() {
        pageContext.getStateManager().finishState(this);
    }

    void closeCurrent() {
        finishPage();
    }

    /** Deletes the file behind a file uri. */
    static void deleteFile(Uri uri) {
        if (uri != null && uri.getPath() != null) {
            new File(uri.getPath()).delete();
        }
    }

    static void deleteItem(MediaItem item) {
        item.delete();
    }

    interface CameraPanel {
        void setVisible(boolean visible);

        void start();

        void resume();
    }

    interface Panel {
        boolean isVisible();

        void hide();
    }
}
