package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.ContentListener;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.favorites.FavoritesManager;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.ui.BitmapTexture;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.ui.MenuExecutor;
import com.peltevik.gallery.ui.ProgressListener;
import com.peltevik.gallery.ui.imp.BottomBarController;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The photo page: one item of an album full screen, the others a drag away. Opened with data
 * "media-path" (the album) and "media-item-path" (the item shown first).
 */
public class MovieViewController extends ActivityState implements ContentListener {
    /** The app id that WeChat knows the gallery by; none is registered. */
    static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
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
    /** The film-mode menu, which this page does not make (null); and the more menu, the toolbar's expand panel. */
    Panel filterMenu, menuPanel;
    /** The share panel: WeChat, Sina, QQ weibo, Renren, more. */
    BottomBarController sharePanel;
    View toolbar, menuView, expandPanel, guideView, favoriteToast;
    ImageView favoriteToastIcon;
    TextView favoriteToastText;
    Animation expandPanelHideAnimation, favoriteToastAnimation;
    boolean isEditing, hasCustomCancel, timelineOpening;
    /** Where the user came from to return to, and a camera launch waiting; this page has neither. */
    Object returnTarget, pendingLaunch;
    final ArrayList<Path2> deleteQueue = new ArrayList<Path2>();
    ProgressListener deleteListener;
    MenuExecutor progressBar;
    IWXAPI wxApi;
    private MediaSet album;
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
        album = setPath == null ? null : pageContext.getDataManager().getMediaSet(setPath);
        mediaSet = new PhotoPageModel(album, item instanceof MediaItem ? (MediaItem) item : null);
        if (album != null) {
            album.addListener(this);
        }
        progressBar = new MenuExecutor(pageContext, deleteQueue);
        wxApi = WXAPIFactory.createWXAPI(pageContext.activity, WX_APP_ID, false);
        sharePanel = new BottomBarController(pageContext.activity, new ShareMenuListener(this));
        expandPanelHideAnimation = AnimationUtils.loadAnimation(pageContext.activity, R.anim.popup_hide);
        favoriteToastAnimation = AnimationUtils.loadAnimation(pageContext.activity, R.anim.fadeout);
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
        // the folders page stops bitmap drawing when it pauses: the photo draws whichever page came before
        BitmapTexture.enableUploading();
        setContentPane(contentView);
        setupBottomBar();
        showItem(mediaSet.get(0));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (album != null) {
            album.removeListener(this);
        }
        super.onDestroy();
    }

    /** The album changed (an item deleted): the page reads it again and shows the item now at its place. */
    @Override
    public void notifyContentChanged() {
        pageContext.activity.runOnUiThread(new ReloadRunnable());
    }

    private class ReloadRunnable implements Runnable {
        @Override
        public void run() {
            mediaSet = new PhotoPageModel(album, currentItem, currentIndex);
            photoView.setModel(mediaSet);
            if (mediaSet.isEmpty()) {
                finishPage();
            } else {
                showItem(mediaSet.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            hidePopup();
        } else if (sharePanel != null && sharePanel.isVisible()) {
            sharePanel.hide();
            toolbar.findViewById(R.id.photopage_share_btn).setSelected(false);
        } else {
            finishPage();
        }
    }

    boolean hasItems() {
        return !mediaSet.isEmpty();
    }

    /** The top bar with back and the item's name; the bottom bar with the item's tools. */
    protected void setupBottomBar() {
        actionBarController.clear();
        View.OnClickListener menu = new MovieMenuClickListener(this);
        topBar = actionBarController.getTopChildView(R.layout.photo_top);
        selectedCountText = (TextView) topBar.findViewById(R.id.photo_title);
        topBar.findViewById(R.id.gallery_back_left).setOnClickListener(menu);
        bottomBar = toolbar = menuView = actionBarController.getBottomChildView(R.layout.photo_toolbar);
        for (int id : new int[] {R.id.photopage_share_btn, R.id.photopage_video_edit_btn, R.id.photopage_edit_btn, R.id.photopage_favorite_btn,
                R.id.photopage_favorite_btn2, R.id.photopage_delete_btn, R.id.photopage_camera_btn, R.id.photopage_gallery_btn,
                R.id.photopage_gallery_more, R.id.photo_setas}) {
            toolbar.findViewById(id).setOnClickListener(menu);
        }
        expandPanel = toolbar.findViewById(R.id.photo_expand_panel);
        menuPanel = new ViewPanel(expandPanel);
        favoriteToast = pageContext.findViewById(R.id.photo_favorite_toast);
        favoriteToastIcon = (ImageView) favoriteToast.findViewById(R.id.photo_favorite_icon);
        favoriteToastText = (TextView) favoriteToast.findViewById(R.id.photo_favorite_text);
        actionBarController.setTopVisibility(View.VISIBLE);
        actionBarController.setBottomVisibility(View.VISIBLE);
    }

    /** The tools that fit the item: video edit for a video, photo edit otherwise; the favourite mark as it stands. */
    void updateControls() {
        updateTitle();
        if (toolbar == null || currentItem == null) {
            return;
        }
        boolean video = currentItem.getMediaType() == 4;
        toolbar.findViewById(R.id.photopage_video_edit_btn).setVisibility(video ? View.VISIBLE : View.GONE);
        toolbar.findViewById(R.id.photopage_edit_btn).setVisibility(video ? View.GONE : View.VISIBLE);
        FavoritesManager favorites = FavoritesManager.getInstance(pageContext.getAndroidContext());
        boolean favorite = favorites != null && currentItem.getFilePath() != null && favorites.contains(currentItem.getFilePath());
        toolbar.findViewById(R.id.photopage_favorite_btn).setVisibility(favorite ? View.GONE : View.VISIBLE);
        toolbar.findViewById(R.id.photopage_favorite_btn2).setVisibility(favorite ? View.VISIBLE : View.GONE);
    }

    /** The share panel over the photo. */
    void shareCurrentPhoto() {
        View panel = pageContext.findViewById(R.id.share_popupview);
        panel.setVisibility(View.VISIBLE);
        pageContext.findViewById(R.id.share_entryscroll).setVisibility(View.VISIBLE);
    }

    /** Before another app edits the item: the page's popups go away. */
    void prepareForExternalEdit() {
        dismissPopups();
    }

    void toggleExpandPanel() {
        expandPanel.setVisibility(expandPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void closePage() {
        finishPage();
    }

    /** The still-image camera, whose result comes back to the gallery as request 12. */
    void openCamera() {
        pageContext.activity.startActivityForResult(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), 12);
    }

    /** The photo as WeChat is sent it: a JPEG copy in the app's cache, at most 1280 pixels wide or high. */
    String createShareImage(String path) {
        Bitmap bitmap = decodeBitmap(path);
        if (bitmap == null) {
            return path;
        }
        File copy = new File(pageContext.activity.getCacheDir(), "share_" + new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return copy.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    /** The image at the path, scaled down by halves to at most 1280 pixels on its longer side. */
    Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** A unique id for a WeChat request of the type. */
    String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    protected void showItem(MediaItem item) {
        currentItem = item;
        currentIndex = mediaSet.getCurrentIndex();
        photoView.setItem(item);
        updateControls();
    }

    protected void updateSelectionText() {
    }

    void updateTitle() {
        if (selectedCountText != null && currentItem != null && !selectMode) {
            selectedCountText.setText(currentItem.getName());
        }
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

    /** A panel that is a view of the page: shown while visible, hidden by taking it away. */
    static final class ViewPanel implements Panel {
        private final View view;

        ViewPanel(View view) {
            this.view = view;
        }

        @Override
        public boolean isVisible() {
            return view.getVisibility() == View.VISIBLE;
        }

        @Override
        public void hide() {
            view.setVisibility(View.GONE);
        }
    }
}
