package com.peltevik.gallery.album;

import android.net.Uri;

import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.scan.ScanHelper;
import com.peltevik.gallery.scan.ScanMediaSetRoot;
import com.peltevik.gallery.scan.TagMediaSet;

import java.io.File;
import java.util.HashMap;

/**
 * Finds the media object of a path: the one already made, or a new one from the source that the
 * path's first segment names ("/scan" folders, "/tag" favourites).
 */
public class DataManager {
    public final GalleryApp mApp;
    private final HashMap<String, MediaSetBase> sources = new HashMap<String, MediaSetBase>();
    private final ScanMediaSetRoot scanRoot;

    public DataManager(GalleryApp app) {
        mApp = app;
        scanRoot = new ScanMediaSetRoot(app);
        sources.put(scanRoot.getPrefix(), scanRoot);
        TagMediaSet tags = new TagMediaSet(app);
        sources.put(tags.getPrefix(), tags);
        for (MediaSetBase source : new MediaSetBase[] {new LocalMediaSource(app), new ClusterSource(app)}) {
            sources.put(source.getPrefix(), source);
        }
    }

    /** The object already made for the path, or null. */
    public MediaObject peekMediaObject(Path2 path) {
        return path.getObject();
    }

    public synchronized MediaObject getMediaObject(Path2 path) {
        MediaObject object = path.getObject();
        if (object == null) {
            MediaSetBase source = sources.get(path.getPrefix());
            if (source == null) {
                return null;
            }
            object = source.createObject(path);
        }
        return object;
    }

    public MediaObject getMediaObject(String path) {
        return getMediaObject(Path2.fromString(path));
    }

    public MediaSet getMediaSet(Path2 path) {
        return (MediaSet) getMediaObject(path);
    }

    public MediaSet getMediaSet(String path) {
        return getMediaSet(Path2.fromString(path));
    }

    /**
     * The path of the indexed item behind a file uri: the item of its folder's "/scan/<bucket>"
     * album with that file; null when there is none. The type is not needed to find it.
     */
    public Path2 getMediaItem(Uri uri, String type) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        File file = new File(uri.getPath());
        MediaSet album = getMediaSet("/scan/" + String.valueOf(file.getParent().toLowerCase().hashCode()));
        if (album == null) {
            return null;
        }
        synchronized (album) {
            album.refreshData();
        }
        for (Object item : album.getMediaItems(0, album.getMediaItemCount())) {
            if (file.getPath().equals(((MediaItem) item).getFilePath())) {
                return ((MediaItem) item).getPath();
            }
        }
        return null;
    }

    /** The content uri of the item at the path, or null when the path is no item. */
    public Uri toUri(Path2 path) {
        MediaObject object = getMediaObject(path);
        return object instanceof MediaItem ? ((MediaItem) object).getContentUri() : null;
    }

    public ScanHelper getScanHelper() {
        return scanRoot.getScanner();
    }
}
