/*
 * Media source for "/tag" paths that builds a cluster tag set for "/tag/<n>" and a filtered album
 * over the parent set for "/tag/<n>/all". The last created tag set is remembered in tagSet, and it
 * decides which FilteredAlbum constructor the next "all" path gets.
 */
package com.peltevik.gallery.scan;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.FilteredAlbum;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.MediaSetBase;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.PathMatcher;
import com.peltevik.gallery.app.GalleryApp;

public class TagMediaSet extends MediaSetBase {

    private static final int SET = 1;
    private static final int ITEM = 2;
    private static final int ALL_ITEM = 3;
    PathMatcher pathMatcher;
    GalleryApp app;

    MediaSet tagSet;

    public TagMediaSet(GalleryApp app) {
        super("tag");
        this.app = app;
        pathMatcher = new PathMatcher();
        pathMatcher.add("/tag/*", SET);
        pathMatcher.add("/tag/*/all", ALL_ITEM);
        pathMatcher.add("/tag/item/*/*", ITEM);
    }

    @Override
    public MediaObject createObject(Path2 path) {
        MediaObject ret = null;
        DataManager dm = app.getDataManager();
        switch (pathMatcher.match(path)) {
            case SET: {
                // The numeric path segment is handed to ClusterTagTypeSet as its filter value,
                // with 0 as the preceding argument.
                int filter = pathMatcher.getIntVar(0);

                // Remembering the set makes the next "all" path take the four-argument
                // FilteredAlbum constructor.
                ret = tagSet = new ClusterTagTypeSet(path, app, 0, filter);
                break;
            }
            case ALL_ITEM: {
                // The album wraps whatever set the data manager returns for the parent path.
                MediaSet all = dm.getMediaSet(path.getParent());
                if (tagSet != null) {
                    ret = new FilteredAlbum(path, dm, all, null);
                    // Clearing tagSet means later "all" paths use the three-argument constructor
                    // until another tag set is created.
                    tagSet = null;
                } else {
                    ret = new FilteredAlbum(path, dm, all);
                }
                break;
            }
            default:
                // Any unmatched path is rejected with an exception.
                throw new RuntimeException("bad path: " + path);
        }
        return ret;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
