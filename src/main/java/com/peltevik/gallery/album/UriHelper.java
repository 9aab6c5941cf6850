package com.peltevik.gallery.album;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * MediaStore uris.
 */
class UriHelper {
    /** The files table of external storage, whose rows carry media_type. */
    static Uri getMediaUri() {
        return MediaStore.Files.getContentUri("external");
    }
}
