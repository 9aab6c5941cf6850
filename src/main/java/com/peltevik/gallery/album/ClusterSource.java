package com.peltevik.gallery.album;

import com.peltevik.gallery.app.GalleryApp;

/** Source for "/cluster/{<set path>}/<mode>": the set's items grouped, e.g. by day for "mytime". */
public class ClusterSource extends MediaSetBase {
    private final GalleryApp app;
    private final PathMatcher matcher = new PathMatcher();

    public ClusterSource(GalleryApp app) {
        super("cluster");
        this.app = app;
        matcher.add("/cluster/*/*", 1);
    }

    @Override
    public MediaObject createObject(Path2 path) {
        if (matcher.match(path) != 1) {
            return null;
        }
        String setPath = matcher.getVar(0);
        // Strips the first and last characters, the braces around the set path; null when the path
        // doesn't match or no such set exists.
        MediaSet source = app.getDataManager().getMediaSet(setPath.substring(1, setPath.length() - 1));
        return source == null ? null : new ClusterAlbumSet(path, app, source, 0);
    }
}
