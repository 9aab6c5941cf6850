/*
 * Handles taps on the control panel's buttons, choosing the action by view id. Each case either
 * acts at once on the host panel's selection, activity and handler, or posts one of the deferred
 * runnables and tasks, which reach back into the panel through this listener's host field. Taps
 * are dropped while host.animating is set. Any visible popup menu is hidden first unless the share
 * button was tapped. The share and favorite actions read the current selection, turn it into file
 * paths or URIs, and hand them to another activity.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.ScanMediaItem;
import com.welrevia.sync.OverviewActivity;

import java.util.ArrayList;

class ControlPanelClickListener implements View.OnClickListener {
    /**
     * Panel whose fields every case reads and writes; the posted runnables and the background task
     * reach the same panel through this field.
     */
    final ControlPanel host;

    ControlPanelClickListener(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // A tap during a transition animation is ignored, so no action starts while
        // TransitionAnimationListener still holds the flag.
        if (host.animating)
            return;
        // The share button is excluded here, so tapping share leaves a visible popup menu open.
        if (view.getId() != R.id.action_share && host.popupMenu != null && host.popupMenu.isVisible()) {
            host.popupMenu.hide();
        }
        switch (view.getId()) {
            case R.id.action_select:
            case R.id.control_batch_edit_view: {
                // Selection mode is entered only once and only when the list has items; with zero
                // items the tap does nothing. The media set is handed to the selection before
                // selection mode starts.
                if (!host.selection.inSelectionMode() && host.itemList.size() > 0) {
                    host.selection.setSourceMediaSet(host.mediaSet);
                    host.selection.enterSelectionMode();
                }
                break;
            }
            // Cancel and unselect-all take the same path: redraw, leave selection mode, then empty
            // the shared multi-select manager if one has been created.
            case R.id.edit_cancel_view: {
                host.contentView.invalidate();
                host.selection.leaveSelectionMode();
                if (com.peltevik.gallery.scan.MultiSelectImageManager.getInstance() != null) {
                    com.peltevik.gallery.scan.MultiSelectImageManager.getInstance().clear();
                }
                break;
            }
            case R.id.selection_unselect_all_view: {
                host.contentView.invalidate();
                host.selection.leaveSelectionMode();
                if (com.peltevik.gallery.scan.MultiSelectImageManager.getInstance() != null) {
                    com.peltevik.gallery.scan.MultiSelectImageManager.getInstance().clear();
                }
                break;
            }
            case R.id.btnMain_Return: {
                // Back is posted to the handler rather than called inline, so onBackPressed runs
                // after this click callback has returned.
                host.mHandler.post(new ControlPanelBackRunnable(this));
                break;
            }
            case 2131689794: {
                host.mHandler.post(new ReturnRunnable(this));
                break;
            }
            case R.id.control_back_view: {
                // With a parent state the panel goes back through onBackPressed. Otherwise the
                // activity itself finishes with a custom exit animation, after the multi-select
                // adapter is emptied.
                if (host.hasParentState) {
                    host.mHandler.post(new ExitRunnable(this));
                } else {
                    if (com.peltevik.gallery.scan.MultiSelectImageManager.getInstance() != null) {
                        com.peltevik.gallery.scan.MultiSelectImageManager.getInstance().getAdapter().clear();
                    }
                    host.pageContext.activity.finish();
                    host.pageContext.activity.overridePendingTransition(R.anim.fade_scale_out,
                            R.anim.popup_exit);
                }
                break;
            }
            case R.id.control_return_pick_view: {
                // Reports RESULT_OK without a data intent, then closes the activity with the same
                // exit animation as the back case.
                host.pageContext.activity.setResult(Activity.RESULT_OK);
                host.pageContext.activity.finish();
                host.pageContext.activity.overridePendingTransition(R.anim.fade_scale_out,
                        R.anim.popup_exit);
                break;
            }
            case R.id.selection_deselect_all_view:
            case R.id.selection_deselect_all_text_view: {
                // The background favorite operation starts only when something is selected.
                // ItemOperationTask decides from the media set type whether the items are added to
                // favorites or removed from them.
                if (host.selection.getSelectedCount() > 0) {
                    new ItemOperationTask(this).execute();
                }
                break;
            }
            case R.id.control_favorite_view: {
                int total = host.selection.getSelectedCount();
                if (total > 0) {
                    // At most 200 items may go to the sync screen; with 201 selected, a toast is
                    // shown and the method returns without starting anything.
                    if (total > 200) {
                        Toast.makeText(host.pageContext.activity,
                                host.pageContext.getResources().getString(R.string.select_too_many),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<Path2> mSelected = host.selection.getSelected(true);
                    ArrayList<String> mSelectPath = new ArrayList<String>();
                    // Paths that don't resolve to a MediaItem are skipped, so the path list can be
                    // shorter than the selection count.
                    for (Path2 media : mSelected) {
                        MediaItem mediaItem = (MediaItem) host.pageContext
                                .getDataManager().getMediaObject(media);
                        if (mediaItem != null) {
                            mSelectPath.add(mediaItem.getFilePath());
                        }
                    }
                    Intent intent = new Intent(host.pageContext.getAndroidContext(),
                            OverviewActivity.class);
                    // The sync activity reads the file paths from the selectedfiletosync extra,
                    // and its result comes back to the host activity under request code 6.
                    intent.putExtra("sync_otg", true);
                    intent.putStringArrayListExtra("selectedfiletosync", mSelectPath);
                    host.pageContext.activity.startActivityForResult(intent, 6);
                    host.pageContext.activity.overridePendingTransition(R.anim.pull_in_from_right,
                            R.anim.hold);
                }
                break;
            }
            case R.id.control_delete_view: {
                // The delete is handed to ShowDeleteProgressRunnable, which builds the
                // confirmation message and starts the progress flow.
                host.mHandler.post(new ShowDeleteProgressRunnable(this));
                break;
            }
            case R.id.control_refresh_view: {
                host.contentView.invalidate();
                // Any pending message 1 is removed before a new one is sent, so repeated taps
                // leave at most one refresh queued for MessageHandler.
                host.mHandler.removeMessages(1);
                host.mHandler.sendEmptyMessage(1);
                break;
            }
            case R.id.action_share: {
                int total = host.selection.getSelectedCount();
                if (total > 0) {
                    // Share allows up to 300 items; with 301 selected, a toast is shown and the
                    // method returns.
                    if (total > 300) {
                        Toast.makeText(host.pageContext.activity,
                                host.pageContext.getResources().getString(R.string.select_too_many_to_share),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<Path2> selectObjects = host.selection
                            .getSelected(true);
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    boolean isVideos = false;
                    for (Path2 object : selectObjects) {
                        // Every selected path becomes a content URI. A path counts as video either
                        // when it is a cluster path under /local/image/ that contains "video", or
                        // when it is a scan path that ScanMediaItem.isVideoPath accepts.
                        uris.add(host.pageContext.getDataManager().toUri(object));
                        if (object.toString().contains("/cluster/{/local/image/")
                                && object.toString().contains("video")) {
                            isVideos = true;
                        } else if (object.toString().contains("/scan/")
                                && ScanMediaItem
                                        .isVideoPath(object.toString())) {
                            isVideos = true;
                        }
                    }
                    // A batch with any video goes to the system chooser with a wildcard type; a
                    // batch of images only goes to the app's own share dialog.
                    if (total > 0 && isVideos) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        if (isVideos) {
                            intent.setType("*/*");
                        } else {
                            intent.setType("image/*");
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                                uris);
                        // The read grant lets the chosen app open the content URIs.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        host.pageContext.activity
                                .startActivity(Intent.createChooser(
                                        intent,
                                        host.pageContext.activity
                                                .getString(R.string.dialog_share_title)));
                    } else {
                        ShareTargets.showShareDialog(host.pageContext.activity,
                                uris, null, null);
                    }
                }
                break;
            }
        }
    }
}
