package com.peltevik.gallery.album;

import com.peltevik.gallery.util.GalleryConstants;

/**
 * What kind of set an album is, for its label icon: 0 none, 1 a folder, 2 favourites, 3 the camera
 * folder.
 */
public class MediaSetTypes {
    public static int getType(MediaSet set) {
        if (set == null) {
            return 0;
        }
        if ("tag".equals(set.getPath().getPrefix())) {
            return 2;
        }
        return GalleryConstants.DEFAULT_BUCKET_PATH.equalsIgnoreCase(set.getAlbumPath()) ? 3 : 1;
    }
}
