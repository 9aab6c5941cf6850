/*
 * Creates a LocalAlbum of images (type 1) for a "/local/image/<bucket>" path; other paths give
 * null.
 */
package com.peltevik.gallery.album;

import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.util.GalleryConstants;

import java.io.File;

/** Source for "/local/image/<bucket id>": a folder's images as MediaStore lists them. */
public class LocalMediaSource extends MediaSetBase {
    private final GalleryApp app;
    private final PathMatcher matcher = new PathMatcher();

    public LocalMediaSource(GalleryApp app) {
        super("local");
        this.app = app;
        matcher.add("/local/image/*", 1);
    }

    @Override
    public MediaObject createObject(Path2 path) {
        if (matcher.match(path) != 1) {
            return null;
        }
        String bucket = matcher.getVar(0);
        // The default bucket is named after its folder's last segment, any other by its id;
        // parseInt throws on a segment that isn't a number.
        String name = bucket.equals(GalleryConstants.DEFAULT_BUCKET_ID) ? new File(GalleryConstants.DEFAULT_BUCKET_PATH).getName() : bucket;
        return new LocalAlbum(path, app, Integer.parseInt(bucket), 1, name);
    }
}
