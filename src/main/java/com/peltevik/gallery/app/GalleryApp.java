/*
 * The services that gallery code reads from the application: its Android context, the data
 * manager, the content resolver and the image cache.
 */
package com.peltevik.gallery.app;

import android.content.ContentResolver;
import android.content.Context;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.ImageCacheService;

/**
 * What the gallery reads from the Application.
 */
public interface GalleryApp {
    Context getAndroidContext();

    DataManager getDataManager();

    ContentResolver getContentResolver();

    ImageCacheService getImageCacheService();
}
