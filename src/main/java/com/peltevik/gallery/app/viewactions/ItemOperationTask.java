/*
 * Toggles favorites for the current selection in the background. onPreExecute shows progress. The
 * background work pauses the item list and then removes the selected paths from the cloud cache's
 * favorites when the set is a ClusterTagTypeSet, or adds them otherwise. It then posts
 * RefreshAfterTaskRunnable to the handler and clears the multi-select manager. onPostExecute hides
 * progress and starts the tab animation.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.AsyncTask;

import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.CloudCacheManager;
import com.peltevik.gallery.scan.ClusterTagTypeSet;

import java.io.IOException;
import java.util.ArrayList;

class ItemOperationTask extends AsyncTask<Void, Integer, Void> {
    final ControlPanelClickListener clickListener;

    ItemOperationTask(ControlPanelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs off the main thread, so all view work is either posted to the handler or left to
        // onPostExecute.
        return performOperation(params);
    }

    @Override
    protected void onPreExecute() {
        clickListener.host.showProgress();
    }

    @Override
    protected void onPostExecute(Void result) {
        onTaskFinished(result);
    }

    protected void onTaskFinished(Void result) {
        clickListener.host.hideProgress();
        if (clickListener.host.mediaSet instanceof ClusterTagTypeSet) {
            clickListener.host.tabContainer
                    .startAnimation(clickListener.host.tabAnimation);
        } else {
            clickListener.host.tabContainer
                    .startAnimation(clickListener.host.tabAnimation);
        }
    }

    protected Void performOperation(Void... params) {
        // Paused here; RefreshAfterTaskRunnable resumes the list when the handler runs it.
        clickListener.host.itemList.pause();
        if (clickListener.host.mediaSet instanceof ClusterTagTypeSet) {
            ArrayList<Path2> mSelected = clickListener.host.selection
                    .getSelected(false);
            if (CloudCacheManager.getInstance(clickListener.host.pageContext
                    .getAndroidContext()) != null) {
                CloudCacheManager.getInstance(clickListener.host.pageContext
                        .getAndroidContext()).removeFavorites(mSelected,
                        clickListener.host.pageContext.getDataManager());
            }
            clickListener.host.mediaSet.getDataVersion();
        } else {
            ArrayList<Path2> mSelected = clickListener.host.selection
                    .getSelected(false);
            if (CloudCacheManager.getInstance(clickListener.host.pageContext
                    .getAndroidContext()) != null) {
                // An IOException from adding favorites is printed, and the refresh below is still
                // posted.
                try {
                    CloudCacheManager.getInstance(
                            clickListener.host.pageContext.getAndroidContext())
                            .addFavorites(mSelected,
                                    clickListener.host.pageContext.getDataManager());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // View updates go through the handler because this method runs on the background thread.
        clickListener.host.mHandler.post(new RefreshAfterTaskRunnable(this));
        if (com.peltevik.gallery.scan.MultiSelectImageManager.getInstance() != null) {
            com.peltevik.gallery.scan.MultiSelectImageManager.getInstance().clear();
        }
        return null;
    }
}
