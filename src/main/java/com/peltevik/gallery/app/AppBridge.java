package com.peltevik.gallery.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.util.ThreadPool;

/**
 * What a gallery page reaches of its host Activity.
 */
public class AppBridge {
    public final Activity activity;
    private final ActivityBase activityBase = new ActivityBase();
    private final ThreadPool threadPool = new ThreadPool();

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
}
