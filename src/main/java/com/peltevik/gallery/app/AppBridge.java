package com.peltevik.gallery.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.scan.BucketCache;
import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.GLRootView;
import com.peltevik.gallery.util.ThreadPool;

/**
 * What a gallery page reaches of its host Activity.
 */
public class AppBridge {
    public final Activity activity;
    private final ActivityBase activityBase = new ActivityBase();
    private final ThreadPool threadPool = new ThreadPool();
    private final StateManager stateManager = new StateManager(this);
    private GLRootView root;

    public AppBridge(Activity activity) {
        this.activity = activity;
    }

    public Context getAndroidContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public ActivityBase getActivityBase() {
        return activityBase;
    }

    public ThreadPool getThreadPool() {
        return threadPool;
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    /** The display's configuration: this bridge answers getDisplayMode. */
    public AppBridge getDisplayConfig() {
        return this;
    }

    /** 1 while the gallery shares the screen with another app (multi-window), else 0. */
    public int getDisplayMode() {
        return activity.isInMultiWindowMode() ? 1 : 0;
    }

    /** The folder cache that the gallery's sets read. */
    public BucketCache getMediaCache() {
        return BucketCache.getInstance(activity);
    }

    public DataManager getDataManager() {
        return ((GalleryApp) activity.getApplication()).getDataManager();
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    /** The view that draws the top page's content pane. */
    public synchronized GLRootView getGLRoot() {
        if (root == null) {
            root = new GLRootView(activity);
        }
        return root;
    }
}
