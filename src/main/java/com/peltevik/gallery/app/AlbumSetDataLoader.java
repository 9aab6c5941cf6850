package com.peltevik.gallery.app;

import android.os.Handler;
import android.os.Looper;

import com.peltevik.gallery.album.ContentListener;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;

import java.util.ArrayList;

/**
 * Loads the sub-sets of a set on a background thread: each one, its cover item and its item count.
 * The listener hears the new size and each entry that changed, on the main thread.
 */
public class AlbumSetDataLoader implements ContentListener {
    private final MediaSet source;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ArrayList<MediaSet> sets = new ArrayList<MediaSet>();
    private volatile ArrayList<MediaItem> covers = new ArrayList<MediaItem>();
    private volatile ArrayList<Integer> counts = new ArrayList<Integer>();
    private DataListener dataListener;
    private LoadingListener loadingListener;
    private Thread loader;
    private boolean reloadPending;
    private volatile boolean active;

    public AlbumSetDataLoader(AppBridge bridge, MediaSet source, int cacheSize) {
        this.source = source;
        source.addListener(this);
    }

    /** The set changed: read it again while shown. */
    @Override
    public void notifyContentChanged() {
        if (active) {
            mainHandler.post(reloadTask);
        }
    }

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public int size() {
        return sets.size();
    }

    /** The loader keeps every entry, so the window shown needs nothing more. */
    public void setActiveWindow(int start, int end) {
    }

    public MediaSet getMediaSet(int index) {
        return index < sets.size() ? sets.get(index) : null;
    }

    public MediaItem getCoverItem(int index) {
        return index < covers.size() ? covers.get(index) : null;
    }

    public int getTotalCount(int index) {
        return index < counts.size() ? counts.get(index) : 0;
    }

    public void resume() {
        active = true;
        reload();
    }

    public void pause() {
        active = false;
    }

    /** Reads the set again in the background; asked while it reads, it reads once more after. */
    public synchronized void reload() {
        if (loader != null) {
            reloadPending = true;
            return;
        }
        if (loadingListener != null) {
            loadingListener.onLoadingStarted();
        }
        loader = new Thread(new LoadRunnable(), "AlbumSetDataLoader");
        loader.start();
    }

    private void load() {
        try {
            synchronized (source) {
                source.refreshData();
            }
            ArrayList<MediaSet> newSets = new ArrayList<MediaSet>();
            ArrayList<MediaItem> newCovers = new ArrayList<MediaItem>();
            ArrayList<Integer> newCounts = new ArrayList<Integer>();
            for (int i = 0; i < source.getSubMediaSetCount() && active; i++) {
                MediaSet set = source.getSubMediaSet(i);
                if (set != null) {
                    set.refreshData();
                }
                // a set grouped by day gives its photos without the title rows and counts them all
                ArrayList items = set == null ? new ArrayList() : set.getItemsFlat(0, 1);
                newSets.add(set);
                newCovers.add(items.isEmpty() ? null : (MediaItem) items.get(0));
                newCounts.add(set == null ? 0 : set.getTotalMediaItemCount());
            }
            boolean finished = active;
            mainHandler.post(new Loaded(newSets, newCovers, newCounts, finished));
        } finally {
            synchronized (this) {
                loader = null;
                if (reloadPending) {
                    reloadPending = false;
                    mainHandler.post(reloadTask);
                }
            }
        }
    }

    private final Runnable reloadTask = new ReloadRunnable();

    private class ReloadRunnable implements Runnable {
        @Override
        public void run() {
            reload();
        }
    }

    private class LoadRunnable implements Runnable {
        @Override
        public void run() {
            load();
        }
    }

    /** On the main thread: the sets read become the loader's, and the listeners hear of them. */
    private class Loaded implements Runnable {
        private final ArrayList<MediaSet> newSets;
        private final ArrayList<MediaItem> newCovers;
        private final ArrayList<Integer> newCounts;
        private final boolean finished;

        Loaded(ArrayList<MediaSet> newSets, ArrayList<MediaItem> newCovers, ArrayList<Integer> newCounts, boolean finished) {
            this.newSets = newSets;
            this.newCovers = newCovers;
            this.newCounts = newCounts;
            this.finished = finished;
        }

        @Override
        public void run() {
            sets = newSets;
            covers = newCovers;
            counts = newCounts;
            if (dataListener != null) {
                dataListener.onSizeChanged(newSets.size());
                for (int i = 0; i < newSets.size(); i++) {
                    dataListener.onContentChanged(i);
                }
            }
            if (loadingListener != null) {
                loadingListener.onLoadingFinished(!finished);
            }
        }
    }
}
