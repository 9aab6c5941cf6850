/*
 * Progress callbacks for a delete started by ShowDeleteProgressRunnable. Before deleting, the
 * selected paths are removed from the cloud cache's favorites. When deletion finishes, the cache
 * timestamp is refreshed, the tab bar's selected tab changes if the set is a ClusterTagTypeSet,
 * the item list paused by that runnable is resumed, and a UI refresh is posted to the handler.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.CloudCacheManager;
import com.peltevik.gallery.scan.ClusterTagTypeSet;
import com.peltevik.gallery.ui.ProgressListener;

import java.util.ArrayList;

class ControlPanelDeleteProgressListener extends ProgressListener {
    /**
     * Link back to the runnable that created this listener; the host panel is reached through that
     * runnable's click listener.
     */
    final ShowDeleteProgressRunnable deleteRunnable;

    ControlPanelDeleteProgressListener(ShowDeleteProgressRunnable deleteRunnable,
                                       com.peltevik.gallery.app.AppBridge appBridge, String threadName) {
        super(appBridge, threadName);
        this.deleteRunnable = deleteRunnable;
    }

    @Override
    public void onStartDeleting() {
        super.onStartDeleting();
        // Favorites are removed here, while the selection still holds the items about to be
        // deleted.
        ArrayList<Path2> mSelected = deleteRunnable.clickListener.host.selection
                .getSelected(false);
        if (CloudCacheManager.getInstance(deleteRunnable.clickListener.host.pageContext
                .getAndroidContext()) != null) {
            CloudCacheManager.getInstance(deleteRunnable.clickListener.host.pageContext.getAndroidContext())
                    .removeFavorites(mSelected, deleteRunnable.clickListener.host.pageContext.getDataManager());
        }
    }

    @Override
    public void onProgressDone(boolean canceled) {
        // Only a completed run resumes the list in this callback; onDeleteFinished also resumes
        // it.
        if (!canceled) {
            deleteRunnable.clickListener.host.itemList.resume();
        }
    }

    @Override
    public void onDeleteFinished(int totalSize) {
        super.onDeleteFinished(totalSize);
        if (CloudCacheManager.getInstance(deleteRunnable.clickListener.host.pageContext
                .getAndroidContext()) != null) {
            CloudCacheManager.getInstance(deleteRunnable.clickListener.host.pageContext.getAndroidContext())
                    .refreshTimestamp();
        }
        if (deleteRunnable.clickListener.host.mediaSet instanceof ClusterTagTypeSet) {
            ((Gallery) deleteRunnable.clickListener.host.pageContext.activity).tabBar
                    .setSelectedTab(3);
        }
        deleteRunnable.clickListener.host.itemList.resume();
        // The UI refresh is posted so that it runs through the handler after this callback
        // returns.
        deleteRunnable.clickListener.host.mHandler.post(new RefreshAfterProgressRunnable(this));
    }
}
