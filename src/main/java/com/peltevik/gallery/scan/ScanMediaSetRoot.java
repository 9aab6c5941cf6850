/*
 * Root media source for paths under "/scan": a PathMatcher maps each path to a scan album set, an
 * album, or a single item. One ScanHelper, built from the app's Android context, is handed to
 * every object created here, and pause and resume are passed on to it.
 */
package com.peltevik.gallery.scan;

import android.net.Uri;

import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSetBase;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.PathMatcher;
import com.peltevik.gallery.app.GalleryApp;

public class ScanMediaSetRoot extends MediaSetBase {
    /**
     * Codes that the PathMatcher returns for the three path shapes registered in the constructor.
     */
    private static final int PATH = 0;
    private static final int ALBUM = 1;
    private static final int ITEM = 2;

    PathMatcher pathMatcher;
    GalleryApp app;

    ScanHelper scanner;

    public ScanMediaSetRoot(GalleryApp app) {
        super("scan");
        this.app = app;

        pathMatcher = new PathMatcher();
        // "/scan" matches PATH, "/scan/3" matches ALBUM with variable 0 = 3, and "/scan/3/x"
        // matches ITEM with variable 1 = "x".
        pathMatcher.add("/scan", PATH);
        pathMatcher.add("/scan/*", ALBUM);
        pathMatcher
                .add("/scan/*/*", ITEM);
        scanner = new ScanHelper(this.app.getAndroidContext());

    }

    public ScanHelper getScanner() {
        return scanner;
    }

    @Override
    public MediaObject createObject(Path2 path) {
        MediaObject ret = null;
        switch (pathMatcher.match(path)) {
            case PATH:
                ret = new ScanAlbumSet(path, app, scanner);
                break;
            case ALBUM: {
                int bucketId = pathMatcher.getIntVar(0);
                ret = new ScanAlbum(path, app, bucketId, scanner);
                break;
            }
            case ITEM: {
                int bucketId = pathMatcher.getIntVar(0);
                // The item segment is percent-decoded (for example "IMG%201.jpg" becomes "IMG
                // 1.jpg") and passed as the title, which ScanMediaItem resolves through
                // ScanAlbum.findObjectInfo.
                String filePath = Uri.decode(pathMatcher.getVar(1));
                ret = new ScanMediaItem(path, app, bucketId, filePath, scanner);
                break;
            }
            default:
                // Any path that none of the patterns match is rejected with an exception.
                throw new RuntimeException("bad path: " + path);
        }
        return ret;
    }

    @Override
    public void pause() {
        scanner.pause();
    }

    @Override
    public void resume() {
        scanner.resume();
    }

    @Override
    public Path2 getParent(Path2 path) {
        // Only item paths get a parent, "/scan/" plus their bucket id; every other path returns
        // null.
        Path2 retPath = null;
        switch (pathMatcher.match(path)) {
            case ITEM: {
                int bucketId = pathMatcher.getIntVar(0);
                retPath = Path2.fromString("/scan"
                        + "/" + bucketId);
            }
        }
        return retPath;
    }

}
