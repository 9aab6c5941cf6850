package com.peltevik.gallery.album;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The gallery's thumbnails kept on disk, one file for each item key and type (1 thumbnail,
 * 2 small thumbnail).
 */
public class ImageCacheService {
    private final File dir;

    public ImageCacheService(Context context) {
        dir = new File(context.getCacheDir(), "imgcache");
    }

    /** Drops the cached thumbnail of the item, so that it is made again from the file. */
    public void clearImageData(String key, int type) {
        new File(dir, type + "_" + Uri.encode(key)).delete();
    }
}
