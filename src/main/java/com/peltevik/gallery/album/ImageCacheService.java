package com.peltevik.gallery.album;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The gallery's thumbnails kept on disk, one file for each item key and type (1 thumbnail,
 * 2 small thumbnail).
 */
public class ImageCacheService {
    private final File dir;

    public ImageCacheService(Context context) {
        dir = new File(context.getCacheDir(), "imgcache");
    }

    /** Reads the cached image data of the path and type into the slice; false when none is cached. */
    public boolean readImageData(String key, int type, ByteSlice slice) {
        File file = new File(dir, type + "_" + Uri.encode(key));
        if (!file.isFile() || file.length() > slice.data.length) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            slice.offset = 0;
            slice.length = 0;
            for (int n; (n = in.read(slice.data, slice.length, slice.data.length - slice.length)) > 0; ) {
                slice.length += n;
            }
            return slice.length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /** Drops the cached thumbnail of the item, so that it is made again from the file. */
    public void clearImageData(String key, int type) {
        new File(dir, type + "_" + Uri.encode(key)).delete();
    }
}
