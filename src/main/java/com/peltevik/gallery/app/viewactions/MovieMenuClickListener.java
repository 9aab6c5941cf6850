/*
 * Handles clicks on the movie page's toolbar and panel views, choosing the action by view id.
 * Before choosing, it closes open panels: the menu panel always, the share panel unless the click
 * came from view 2131689862, and the expand panel unless the click came from 2131689870, which
 * toggles it. Each branch reads owner.currentItem and owner.pageContext to send the item, to start
 * VideoRangeChooseActivity or PhotoEditor, to toggle favourites or to leave the page. Several
 * actions are posted to owner.mHandler as runnables instead of being run inline.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.peltevik.camera.PhoneProperty;
import com.peltevik.camera.PhotoEditor.PhotoEditor;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.favorites.FavoritesManager;
import com.travel.videoeditor.local.activity.VideoRangeChooseActivity;
import com.travel.videoeditor.utils.VideoFileUtil;

import java.io.File;
import java.io.IOException;

class MovieMenuClickListener implements View.OnClickListener {

    final MovieViewController owner;

    MovieMenuClickListener(final MovieViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // The menu panel closes on any click, so every action starts with it hidden.
        if ((this.owner.menuPanel != null) && this.owner.menuPanel.isVisible()) {
            this.owner.menuPanel.hide();
        }
        // Skipping this for 2131689862 keeps that view's own click from closing the share panel
        // before its branch runs; any other click also clears that view's selected state.
        if ((id != 2131689862)
                && (this.owner.sharePanel != null)
                && this.owner.sharePanel.isVisible()) {
            this.owner.sharePanel.hide();
            if (this.owner.toolbar != null) {
                this.owner.toolbar
                        .findViewById(2131689862)
                        .setSelected(false);
            }
        }
        // For 2131689870 the expand panel is left to toggleExpandPanel; any other click sets it to
        // GONE and then starts its hide animation.
        if ((id != 2131689870)
                && (this.owner.expandPanel != null)
                && (this.owner.expandPanel.getVisibility() == View.VISIBLE)) {
            this.owner.expandPanel.setVisibility(View.GONE);
            this.owner.expandPanel.startAnimation(this.owner.expandPanelHideAnimation);
        }
        switch (view.getId()) {
            case 2131689833:
                // Posted rather than called, so BackPressedTask runs the back action after this
                // click handler returns.
                this.owner.mHandler.post(new BackPressedTask(this));
                break;
            case 2131689862: {
                this.owner.toolbar.findViewById(2131689862).setSelected(true);
                this.owner.dismissPopups();
                if (this.owner.menuPanel.isVisible()) {
                    this.owner.menuPanel.hide();
                    this.owner.toolbar.findViewById(2131689862).setSelected(false);
                }
                // The item needs a path and a content URI; otherwise the click only marks the view
                // selected and dismisses popups.
                if ((this.owner.currentItem != null) && (this.owner.currentItem.getPath() != null)
                        && (this.owner.currentItem.getContentUri() != null)) {
                    this.owner.contentView.invalidate();
                    final MediaItem item = this.owner.currentItem;
                    if (item != null) {
                        // Videos are shared through the system chooser
                        if (item.getMediaType() == 4) {
                            final Uri uri = item.getContentUri();
                            final Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("video/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.putExtra(Intent.EXTRA_SUBJECT,
                                    this.owner.pageContext.getResources().getString(2131493727));
                            // The result comes back to pageContext.activity with request code 7,
                            // and the subject and chooser title use the same string resource.
                            this.owner.pageContext.activity.startActivityForResult(
                                    Intent.createChooser(intent,
                                            this.owner.pageContext.getAndroidContext().getString(2131493727)),
                                    7);
                            // This break leaves the whole switch, so shareCurrentPhoto runs only
                            // when the media type is not 4.
                            break;
                        }
                        this.owner.shareCurrentPhoto();
                    }
                }
                break;
            }
            case 2131689863:
                this.owner.dismissPopups();
                // The item needs a path; prepareForExternalEdit runs before the file path is read.
                if (!((this.owner.currentItem == null) || (this.owner.currentItem.getPath() == null))) {
                    this.owner.prepareForExternalEdit();
                    final String path = this.owner.currentItem.getFilePath();
                    final File file = new File(path);
                    // The directory passed on is the file's own parent, and the duration from
                    // VideoFileUtil is cast to int.
                    final String dir = file.getParentFile()
                            .getAbsolutePath();
                    VideoRangeChooseActivity
                            .startActivityForResult(
                                    this.owner.pageContext
                                            .getAndroidContext(),
                                    path,
                                    dir,
                                    (int) VideoFileUtil
                                            .getVideoDuration(file),
                                    4,
                                    4);
                }
                break;
            case 2131689864: {
                this.owner.dismissPopups();
                // When PhoneProperty reports isUnsupportGlES20, only a long toast is shown and the
                // editor never starts.
                if (PhoneProperty.instance().isUnsupportGlES20()) {
                    Toast.makeText(this.owner.pageContext.getAndroidContext(),
                            2131493389,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                if (!((this.owner.currentItem == null) || (this.owner.currentItem.getPath() == null))) {
                    this.owner.prepareForExternalEdit();
                    final Intent intent = new Intent();
                    final MediaItem item = this.owner.currentItem;
                    intent.setAction("android.photoeditor");
                    intent.setClass(this.owner.pageContext.getAndroidContext(), PhotoEditor.class);
                    // Without a content URI nothing starts. isEditing is set only when the Android
                    // context is non-null, right before the request with code 4. The transition
                    // override below runs whenever the URI exists.
                    if (item.getContentUri() != null) {
                        intent.putExtra("uri", item.getContentUri());
                        if (this.owner.pageContext.getAndroidContext() != null) {
                            this.owner.isEditing = true;
                            this.owner.pageContext.activity.startActivityForResult(
                                    intent,
                                    4);
                        }
                        // 拍摄编辑界面跳转效果
                        this.owner.pageContext.activity.overridePendingTransition(
                                2130968589, 2130968606);
                    }
                }
                break;
            }
            case 2131689865:
            // Both ids share one branch: the action depends on whether FavoritesManager already
            // contains the file path, not on which view was clicked.
            case 2131689866: {
                this.owner.dismissPopups();
                if (this.owner.currentItem != null) {
                    final MediaItem item = this.owner.currentItem;
                    if (item.getContentUri() != null
                            && FavoritesManager.getInstance(this.owner.pageContext.getAndroidContext()) != null) {
                        // If the path is already a favourite, 2131689865 is shown, 2131689866 is
                        // hidden, the toast plays and the path is removed; the break skips the add
                        // below.
                        if (FavoritesManager.getInstance(this.owner.pageContext.getAndroidContext())
                                .contains(item.getFilePath())) {
                            this.owner.toolbar.findViewById(2131689865).setVisibility(View.VISIBLE);
                            this.owner.toolbar.findViewById(2131689866).setVisibility(View.GONE);
                            this.owner.favoriteToastIcon.setImageResource(2130837868);
                            this.owner.favoriteToastText.setText(2131493716);
                            this.owner.favoriteToast.startAnimation(this.owner.favoriteToastAnimation);
                            FavoritesManager.getInstance(this.owner.pageContext.getAndroidContext())
                                    .remove(item.getFilePath());
                            break;
                        }
                        // Not yet a favourite: the icons and toast change before the add. If the
                        // add throws an IOException, the toolbar icons are switched back.
                        this.owner.toolbar.findViewById(2131689865).setVisibility(View.GONE);
                        this.owner.toolbar.findViewById(2131689866).setVisibility(View.VISIBLE);
                        this.owner.favoriteToastIcon.setImageResource(2130837869);
                        this.owner.favoriteToastText.setText(2131493717);
                        this.owner.favoriteToast.startAnimation(this.owner.favoriteToastAnimation);
                        try {
                            FavoritesManager.getInstance(this.owner.pageContext.getAndroidContext())
                                    .add(item.getFilePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            this.owner.toolbar.findViewById(2131689865).setVisibility(View.VISIBLE);
                            this.owner.toolbar.findViewById(2131689866).setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 2131689867:
                if (this.owner.currentItem != null) {
                    final MediaItem item = this.owner.currentItem;
                    if (item != null && item.getContentUri() != null) {
                        // Unlike most branches this one does not dismiss popups;
                        // PhotoDeleteRunnable is posted only when the item has a content URI.
                        this.owner.mHandler.post(new PhotoDeleteRunnable(this));
                    }
                }
                break;
            case 2131689868:
                this.owner.dismissPopups();
                // After popups are dismissed, CameraLaunchRunnable is posted to the handler, not
                // run inline.
                this.owner.mHandler.post(new CameraLaunchRunnable(this));
                break;
            case 2131689869:
                this.owner.dismissPopups();
                // Pending message 22 is dropped and a visible guideView is hidden before any exit
                // path runs.
                this.owner.mHandler
                        .removeMessages(22);
                if ((this.owner.guideView != null)
                        && (this.owner.guideView.getVisibility() == View.VISIBLE)) {
                    this.owner.guideView.setVisibility(View.GONE);
                }
                // There are three exits. A custom cancel posts PhotoPageOpenMyTimeRunnable. A
                // KEY_FROM equal to FROM_GALLERY, ignoring case, closes the page with a
                // transition. Anything else either posts ScanOrBackRunnable or starts Gallery.
                if (this.owner.hasCustomCancel) {
                    this.owner.mHandler.post(new PhotoPageOpenMyTimeRunnable(this));
                } else {
                    final String from = this.owner.getData().getString(
                            Gallery.KEY_FROM);
                    if ((from != null)
                            && from.equalsIgnoreCase(Gallery.FROM_GALLERY)) {
                        this.owner.closePage();
                        this.owner.pageContext.activity.overridePendingTransition(
                                2130968597,
                                2130968602);
                        break;
                    }
                    // ScanOrBackRunnable is posted only when returnTarget is null and the display
                    // mode is not 1. A set returnTarget or mode 1 instead starts Gallery with
                    // KEY_FROM set to FROM_PLAYER and request code 11.
                    final boolean isMultiFrom =
                            this.owner.pageContext.getDisplayConfig()
                                    .getDisplayMode() == 1;
                    if ((this.owner.returnTarget == null) && !isMultiFrom) {
                        this.owner.mHandler
                                .post(new ScanOrBackRunnable(this, from));

                    } else {
                        final Intent intent = new Intent(this.owner.pageContext
                                .getAndroidContext(), Gallery.class);
                        intent.putExtra(Gallery.KEY_FROM, Gallery.FROM_PLAYER);
                        this.owner.pageContext.activity.startActivityForResult(
                                intent, 11);
                        this.owner.pageContext.activity.overridePendingTransition(
                                2130968597,
                                2130968602);
                    }
                }
                break;
            case 2131689870:
                this.owner.toggleExpandPanel();
                break;
            case 2131690097:
                // This hides the expand panel without the hide animation used above, then posts
                // ResetDeleteProgressRunnable only when there is a current item.
                if (this.owner.expandPanel != null) {
                    this.owner.expandPanel.setVisibility(View.GONE);
                }
                if (this.owner.currentItem != null) {
                    this.owner.mHandler
                            .post(new ResetDeleteProgressRunnable(this));
                }
                break;
            default:
                break;
        }
    }
}
