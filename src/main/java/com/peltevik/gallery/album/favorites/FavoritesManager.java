package com.peltevik.gallery.album.favorites;

import android.content.Context;

import com.peltevik.gallery.scan.CloudCacheManager;

import java.io.IOException;

/** The favourites as the photo page marks them: the favourites store (CloudCacheManager) by file path. */
public class FavoritesManager {
    private final CloudCacheManager store;

    private FavoritesManager(CloudCacheManager store) {
        this.store = store;
    }

    /** Null when the favourites store can't be opened. */
    public static FavoritesManager getInstance(Context context) {
        CloudCacheManager store = CloudCacheManager.getInstance(context);
        return store == null ? null : new FavoritesManager(store);
    }

    public boolean contains(String path) {
        return store.isFavorite(path);
    }

    /** Copies the photo into the favourites folder and records it; fails when the copy can't be made. */
    public void add(String path) throws IOException {
        if (store.addFavorite(path) < 0 && !store.isFavorite(path)) {
            throw new IOException("can't keep " + path + " among the favourites");
        }
    }

    public void remove(String path) {
        store.removeFavorite(path);
    }
}
