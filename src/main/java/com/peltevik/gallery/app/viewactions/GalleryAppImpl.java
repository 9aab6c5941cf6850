/*
 * The application object. On creation it hands itself as the context to AppContext, CameraSettings
 * and StorageUtil, then serves one DataManager and one ImageCacheService, each built on its first
 * request.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;

import com.peltevik.camera.CameraSettings;
import com.peltevik.camera.res.App;
import com.peltevik.camera.tool.util.StorageUtil;
import com.peltevik.common.AppContext;
import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.ImageCacheService;
import com.peltevik.gallery.app.GalleryApp;

/**
 * The Application: hands its context to the helpers that read it, and holds the gallery's
 * DataManager.
 */
public class GalleryAppImpl extends App implements GalleryApp {
    private DataManager dataManager;
    private ImageCacheService imageCacheService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each helper keeps the context in a static field. Application.onCreate runs before any
        // activity is created, so the fields are set before the screens start.
        AppContext.getInstance().setContext(this);
        CameraSettings.mContext = this;
        StorageUtil.mContext = this;
    }

    @Override
    public Context getAndroidContext() {
        return this;
    }

    @Override
    public synchronized DataManager getDataManager() {
        // The getter is synchronized, so two threads asking at once cannot each build a
        // DataManager. Every caller gets the same instance.
        if (dataManager == null) {
            dataManager = new DataManager(this);
        }
        return dataManager;
    }

    public synchronized ImageCacheService getImageCacheService() {
        // This follows the same lazy, synchronized pattern as getDataManager: one
        // ImageCacheService for the whole process.
        if (imageCacheService == null) {
            imageCacheService = new ImageCacheService(this);
        }
        return imageCacheService;
    }
}
