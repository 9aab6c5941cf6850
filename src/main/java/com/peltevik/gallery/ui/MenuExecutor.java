package com.peltevik.gallery.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.AppBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a page's menu action on the selected items: it asks first, then works through them on a
 * worker thread behind a progress dialog, telling the listener each step. The delete action
 * removes each item (or each folder's items) from the device.
 */
public class MenuExecutor {
    /** The view id of the delete action. */
    public static final int ACTION_DELETE = 2131690363;
    /** The view id of the set-as action: the photo is offered to the apps that take a picture (wallpaper, contact photo). */
    public static final int ACTION_SETAS = 2131690369;

    private final AppBridge bridge;
    private final SelectionManager selection;
    private final List<Path2> items;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MenuExecutor(AppBridge bridge, SelectionManager selection) {
        this.bridge = bridge;
        this.selection = selection;
        this.items = null;
    }

    /** Acts on the items of the list as they are when it runs (the photo page's current item). */
    public MenuExecutor(AppBridge bridge, List<Path2> items) {
        this.bridge = bridge;
        this.selection = null;
        this.items = items;
    }

    /** As onMenuClicked; with no message the action runs without asking. */
    public void showProgress(int action, String confirmMessage, ProgressListener listener) {
        if (action == ACTION_SETAS) {
            for (Path2 path : new ArrayList<Path2>(items)) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(bridge.getDataManager().toUri(path), "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                bridge.activity.startActivity(Intent.createChooser(intent, null));
            }
        } else if (confirmMessage == null) {
            execute(action, listener);
        } else {
            onMenuClicked(action, confirmMessage, listener);
        }
    }

    /** Asks with the message, and on OK runs the action on the selection. */
    public void onMenuClicked(int action, String confirmMessage, ProgressListener listener) {
        DialogBuilder builder = new DialogBuilder(bridge.activity);
        builder.setMessage(confirmMessage);
        builder.setPositiveButton(android.R.string.ok, new ConfirmListener(this, action, listener));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    void execute(int action, ProgressListener listener) {
        ArrayList<Path2> paths = selection != null ? selection.getSelected(false) : new ArrayList<Path2>(items);
        ProgressDialog dialog = new ProgressDialog(bridge.activity);
        dialog.setMax(paths.size());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.show();
        listener.onStartDeleting();
        new Thread(new ActionRunnable(action, listener, paths, dialog), "MenuExecutor").start();
    }

    /** Runs the action on each item off the main thread, then reports to the listener on it. */
    private class ActionRunnable implements Runnable {
        private final int action;
        private final ProgressListener listener;
        private final ArrayList<Path2> paths;
        private final ProgressDialog dialog;

        ActionRunnable(int action, ProgressListener listener, ArrayList<Path2> paths, ProgressDialog dialog) {
            this.action = action;
            this.listener = listener;
            this.paths = paths;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            listener.onBackground();
            int status = 0;
            int count = 0;
            for (Path2 path : paths) {
                MediaObject object = bridge.getDataManager().getMediaObject(path);
                if (action == ACTION_DELETE && object != null) {
                    object.delete();
                } else {
                    status = 2;
                }
                count++;
                dialog.setProgress(count);
            }
            mainHandler.post(new DoneRunnable(listener, dialog, status, count));
        }
    }

    /** On the main thread: the dialog goes and the listener hears how the action ended. */
    private static class DoneRunnable implements Runnable {
        private final ProgressListener listener;
        private final ProgressDialog dialog;
        private final int status;
        private final int count;

        DoneRunnable(ProgressListener listener, ProgressDialog dialog, int status, int count) {
            this.listener = listener;
            this.dialog = dialog;
            this.status = status;
            this.count = count;
        }

        @Override
        public void run() {
            dialog.dismiss();
            listener.onProgressComplete(status);
            listener.onDeleteFinished(count);
            listener.onProgressDone(false);
            listener.onFinish(count);
        }
    }
}
