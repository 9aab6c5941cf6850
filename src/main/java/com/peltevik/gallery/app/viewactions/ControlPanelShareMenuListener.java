/*
 * Handles buttons in the share menu by view id. Each case takes the panel's current selection,
 * hands it to another activity and then clears the selection. One case loads the selected items
 * into a newly created multi-select manager and opens the app's share activity. Another builds a
 * chooser from every app that accepts multiple images, leaving out one package, and two more send
 * the URIs straight to fixed activities of that same package. Items leave the app as content URIs
 * from the data manager, with read permission granted.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.peltevik.gallery.R;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.album.MediaItem2;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.gallery.ui.imp.ButtonClickListener;
import com.peltevik.share.ShareActivity;

import java.util.ArrayList;
import java.util.List;

class ControlPanelShareMenuListener implements ButtonClickListener {
    /**
     * Panel whose selection, bridge and activity every case uses.
     */
    final ControlPanel host;

    ControlPanelShareMenuListener(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void onButtonClicked(View view, int viewId) {
        switch (viewId) {
            case R.id.sync_to_otg: {
                // A new multi-select manager is created first, because the loop below adds items
                // to the adapter returned by getInstance().
                MultiSelectImageManager.create(
                        (GalleryApp) host.bridge.getApplication(),
                        host.bridge.activity.getLayoutInflater(),
                        2131494424, 9);
                ArrayList<MediaItem2> mSelected = host.selection
                        .getItems(false);
                // Each selected item is added to the manager's adapter in selection order.
                for (int i = 0; i < mSelected.size(); i++) {
                    MediaItem2 media = mSelected.get(i);
                    MultiSelectImageManager.getInstance().getAdapter().add(media);
                }
                Intent intent = new Intent();
                intent.setClass(host.bridge.getContext(), ShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bundle_key_image4_uri", "");
                intent.putExtras(bundle);
                intent.putExtra("isWeibo", 1);
                host.bridge.activity.overridePendingTransition(2130968599,
                        0);
                // The activity is started only while the bridge still has a context; the selection
                // is cleared either way.
                if (host.bridge.getContext() != null) {
                    host.bridge.activity.startActivityForResult(intent, 4);
                }
                host.selection.clear();
                break;
            }
            case R.id.action_wifi_share: {
                ArrayList<MediaItem2> mSelected = host.selection
                        .getItems(true);
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (MediaItem2 media : mSelected) {
                    uris.add(host.bridge.getDataManager().toUri(media));
                }
                Intent intent = new Intent();
                // This base intent is used to find which activities accept several images at once.
                intent.setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
                PackageManager packageManager = host.bridge.activity
                        .getPackageManager();
                List<ResolveInfo> list = packageManager
                        .queryIntentActivities(intent, 0);
                // When matches exist, one targeted intent is built for each matching activity, so
                // that one package can be left out of the chooser.
                if (!list.isEmpty()) {
                    List<Intent> targetedShareIntents = new ArrayList<>();

                    for (ResolveInfo resolveInfo : list) {
                        Intent targeted = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        targeted.setType("image/*");
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        String packageName = activityInfo.packageName;
                        // Any activity whose package name contains this string gets no targeted
                        // intent.
                        if (packageName.contains("com.tencent.mm")) {
                            continue;
                        }
                        targeted.setPackage(activityInfo.packageName);
                        targeted.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        targeted.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        targetedShareIntents.add(targeted);
                    }
                    // The last targeted intent becomes the chooser's main intent and the rest go
                    // in EXTRA_INITIAL_INTENTS, so each remaining activity is listed once.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1),
                            host.bridge.activity.getResources().getString(R.string.dialog_share_title));
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                    host.bridge.activity.startActivity(chooserIntent);
                } else {
                    // With no matching activity, the base intent is wrapped in a chooser and
                    // started for a result under request code 4.
                    host.bridge.activity.startActivityForResult(
                            Intent.createChooser(
                                    intent,
                                    host.bridge.activity.getResources().getString(
                                            R.string.dialog_share_title)), 4);
                }
                host.selection.clear();
                break;
            }
            case R.id.sync_otg_with_local: {
                ArrayList<MediaItem2> mSelected = host.selection
                        .getItems(true);
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (MediaItem2 media : mSelected) {
                    uris.add(host.bridge.getDataManager().toUri(media));
                }
                Intent intent = new Intent();
                // The component is named directly, so no chooser is shown and this single activity
                // receives the URIs.
                intent.setComponent(new ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI"));
                intent.setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                host.bridge.activity.startActivity(intent);
                // Besides the selection, the multi-select manager is emptied when one exists.
                host.selection.clear();
                if (MultiSelectImageManager.getInstance() != null) {
                    MultiSelectImageManager.getInstance().clear();
                }
                break;
            }
            case R.id.sync_otg_with_group: {
                ArrayList<MediaItem2> mSelected = host.selection
                        .getItems(true);
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (MediaItem2 media : mSelected) {
                    uris.add(host.bridge.getDataManager().toUri(media));
                }
                Intent intent = new Intent();
                // Same flow as the case above, sent to a different named activity of the same
                // package.
                intent.setComponent(new ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                intent.setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                host.bridge.activity.startActivity(intent);
                host.selection.clear();
                if (MultiSelectImageManager.getInstance() != null) {
                    MultiSelectImageManager.getInstance().clear();
                }
                break;
            }
        }
    }
}
