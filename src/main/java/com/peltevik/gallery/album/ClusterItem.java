package com.peltevik.gallery.album;

import com.peltevik.gallery.app.GalleryApp;

/**
 * The title row of a group in a cluster set's list.
 */
public class ClusterItem extends MediaItem {
    public boolean showTitle;
    public String mName;
    private final GalleryApp app;

    public ClusterItem(GalleryApp app, Path2 path) {
        super(path, nextVersionNumber());
        this.app = app;
    }

    @Override
    public String getName() {
        return mName;
    }
}
