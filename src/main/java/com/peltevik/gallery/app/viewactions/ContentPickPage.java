/*
 * Picker variant of the movie page: the user browses items and toggles them into a shared
 * selection held by MultiSelectImageManager, whose adapter decides what counts as picked. onCreate
 * reads the mode flags, hides the dismiss container and wires the select button, and onDestroy
 * restores what it changed. showItem re-syncs the selected flag and button with the adapter each
 * time the shown item changes. SelectClickListener relies on trySelect for the selection limits.
 * setupBottomBar replaces the inherited bars with a top navigation bar whose back and navigate
 * buttons feed BackClickListener and NavigateClickListener.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.camera.tool.enums.FileType;
import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.common.uilib.QDialog;
import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.MultiSelectImageManager;

import java.io.File;

public class ContentPickPage extends MovieViewController {
	
    /**
     * Whether the current item is in the selection adapter; set by showItem and flipped by
     * SelectClickListener after each successful toggle.
     */
    boolean selected;
    
    /**
     * True when opened with "get-content"; then onCreate never reveals the select button, the
     * count text shows a fixed hint and the navigate button is visible.
     */
    private boolean contentMode;
    
    /**
     * Visibility the dismiss container had before onCreate hid it, put back in onDestroy.
     */
    private int savedVisibility;
    
    /**
     * Last error dialog shown; kept so a new error dismisses the previous one instead of stacking
     * dialogs.
     */
    private QDialog dialog;
    
    Button selectButton;


    /**
     * Both bundle flags default to false when the keys are absent.
     */
    public void onCreate(Bundle bundle, Bundle restoreState) {
        super.onCreate(bundle, restoreState);
        this.contentMode = bundle.getBoolean("get-content", false);
        boolean isMultiContentCloud = bundle.getBoolean("get-multi-content-cloud", false);
        this.selectMode = true;
        // The visibility is saved before hiding so onDestroy can return the container to its
        // earlier state.
        this.savedVisibility = pageContext.findViewById(R.id.dismiss_custom_container).getVisibility();
        pageContext.findViewById(R.id.dismiss_custom_container).setVisibility(View.GONE);
        this.selectButton = ((Button) pageContext.findViewById(R.id.select_button));
        this.selectButton.setOnClickListener(new SelectClickListener(this, isMultiContentCloud));
        // Starts hidden; ShowButtonRunnable reveals it 500 ms later, and only outside content
        // mode.
        this.selectButton.setVisibility(View.GONE);
        if (!this.contentMode)
            mHandler.postDelayed(new ShowButtonRunnable(this), 500L);
    }

    /**
     * Validates an item and adds it to the shared selection, returning true only when it was
     * added. An item already selected is removed instead and false is returned, so false means
     * either a removal or a rejection. Rejections, each shown in an error dialog, are: 1000 or
     * more items already selected, a GIF, or an existing file above 10485760 bytes (10 MiB). A
     * null item returns false with no change.
     */
    final boolean trySelect(MediaItem item) {
        boolean bool = false;
        if (item == null)
            return bool;
        Path2 filmPath = FileTypeHelper.buildMediaPath(this.mediaSetPath, item);
        if (MultiSelectImageManager.getInstance().getAdapter().containsItem(filmPath)) {
            MultiSelectImageManager.getInstance().getAdapter().removeItem(filmPath);
            return bool;
        }
        if (MultiSelectImageManager.getInstance().getSelectedCount() >= 1000) {
            showErrorDialog(R.string.over_selected_max_num);
            return bool;
        }
        if (item.getFileType() == FileType.GIF) {
            showErrorDialog(R.string.gif_exception);
            return bool;
        }
        String str = item.getFilePath();
        if (str != null) {
            File localFile = new File(str);
            // The size limit applies only when a path is known and the file exists; a 12 MB file
            // is refused, while a missing file passes.
            if ((localFile.exists()) && (localFile.length() > 10485760L)) {
                showErrorDialog(R.string.over_selected_max_size);
                return bool;
            }
        }
        MultiSelectImageManager.getInstance().getAdapter().loadItem(filmPath);
        bool = true;
        return bool;
    }

    /**
     * Builds a tips dialog for messageId whose OK button only dismisses it; any dialog left open
     * by an earlier error is dismissed first.
     */
    private void showErrorDialog(int messageId) {
        DialogBuilder localDialog = new DialogBuilder(this.pageContext.activity);
        localDialog.setTitle(messageId);
        localDialog.setPositiveButton(R.string.ok, new DismissDialogListener(this));
        if (dialog != null)
            dialog.dismiss();
        this.dialog = localDialog.getDialog();
        this.dialog.setTitle(R.string.tips);
        this.dialog.setMessageId(messageId);
        this.dialog.show();
    }

    /**
     * Empty override: pinch gestures do nothing on this page.
     */
    public void onPinch(float paramFloat1, float paramFloat2) {
    }

    protected void onResume() {
        super.onResume();
        // The bottom bar stays INVISIBLE on resume.
        ActionBarController.getInstance(this.pageContext.activity).applyBottomVisibility(View.INVISIBLE, false);
    }

    /**
     * Leaves select mode and restores the dismiss container before the base teardown runs.
     */
    protected void onDestroy() {
        this.selectMode = false;
        this.pageContext.findViewById(R.id.dismiss_custom_container).setVisibility(this.savedVisibility);
        this.selectButton.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * After the base shows the item, re-reads its membership so the button's selected state
     * matches; skipped in content mode or when the manager or adapter is null.
     */
    protected void showItem(MediaItem paramMediaItem) {
        super.showItem(paramMediaItem);
        if ((MultiSelectImageManager.getInstance() != null) && (MultiSelectImageManager.getInstance().getAdapter() != null) && (!this.contentMode)) {
            Path2 localMediaPath = FileTypeHelper.buildMediaPath(this.mediaSetPath, this.currentItem);
            this.selected = MultiSelectImageManager.getInstance().getAdapter().containsItem(localMediaPath);
            this.selectButton.setSelected(this.selected);
        }
    }

    /**
     * Content mode shows a fixed hint. Otherwise the picked-items format is filled with the
     * adapter size, for example 3 for three picked items, and nothing happens when the text view
     * or manager is null.
     */
    protected void updateSelectionText() {
        if (this.contentMode) {
            this.selectedCountText.setText(R.string.content_hint);
        }
        else if ((this.selectedCountText != null) && (MultiSelectImageManager.getInstance() != null)) {
            this.selectedCountText.setText(this.pageContext.getAndroidContext().getString(R.string.picked_items_format, new Object[] { Integer.valueOf(MultiSelectImageManager.getInstance().getAdapter().size()) }));
        }
    }

    /**
     * Rebuilds the action bars for the picker. With the entry animation pending, both bars start
     * hidden. The top bar is then shown only when there are items, and the bar contents are
     * cleared and replaced by the top navigation layout.
     */
    protected void setupBottomBar() {
        ActionBarController actionBarController = ActionBarController.getInstance(this.pageContext.activity);
        if (this.showEntryAnim) {
            actionBarController.getBottomActionBar().hideBar();
            actionBarController.getTopActionBar().hideBar();
        }
        actionBarController.setTopDisplayFlags(2130838572);
        // SingleItemOnly flag from the page data, false when absent.
        boolean bool = getData().getBoolean("SingleItemOnly", false);
        if (hasItems()) {
            actionBarController.applyTopVisibility(View.VISIBLE, false);
            if ((!bool) && (!this.photoView.isScrolling()))
                actionBarController.applyBottomVisibility(View.INVISIBLE, false);
            else
                actionBarController.applyBottomVisibility(View.INVISIBLE, false);
        }
        else {
            actionBarController.applyTopVisibility(View.INVISIBLE, false);
            actionBarController.applyBottomVisibility(View.INVISIBLE, false);
        }
        // Clears existing bar children before inflating the navigation bar, so earlier contents
        // are replaced rather than added to.
        actionBarController.clear();
        this.topBar = actionBarController.getTopChildView(R.layout.top_navigation_bar);
        this.bottomBar = actionBarController.getBottomChildView(0);
        View localView = this.topBar.findViewById(R.id.navigation_swipe_back);
        localView.setOnClickListener(new BackClickListener(this));
        this.selectedCountText = ((TextView) this.topBar.findViewById(R.id.selected_menu));
        View view = this.topBar.findViewById(R.id.navigate_back);
        view.setOnClickListener(new NavigateClickListener(this));
        // The navigate button appears only in content mode.
        if (this.contentMode) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // The flag is consumed here, so only the first call hides the bars; that call also
        // installs the top bar's show and hide animations.
        if (this.showEntryAnim) {
            this.showEntryAnim = false;
            actionBarController.getTopActionBar().setAnimations(AnimationUtils.loadAnimation(this.pageContext.getAndroidContext(), R.anim.action_bar_show), AnimationUtils.loadAnimation(this.pageContext.getAndroidContext(), R.anim.action_bar_hide));
        }
    }
}
