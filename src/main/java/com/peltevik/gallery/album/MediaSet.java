package com.peltevik.gallery.album;

import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;
import com.peltevik.gallery.util.JobCompleteListener;
import com.peltevik.gallery.util.JobResult;
import com.peltevik.gallery.util.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A set of media: items, sub-sets, or both. Its data version grows whenever its content changes.
 */
public abstract class MediaSet extends MediaObject implements ContentListener {
    /** Resolves the paths of this set's children. */
    protected final Path2 albumPathResolver;
    /** When the set's folder was last modified, in seconds. */
    public long mModifyTime;
    private static final ThreadPool SYNC_POOL = new ThreadPool();
    protected String mThumbPath;
    private final Set<ContentListener> listeners = Collections.newSetFromMap(new WeakHashMap<ContentListener, Boolean>());

    public MediaSet(Path2 path, long version) {
        super(path, version);
        albumPathResolver = path;
    }

    public String getName() {
        return "";
    }

    public Path2 getPathResolver() {
        return albumPathResolver;
    }

    public String getSetTag() {
        return getName();
    }

    public void setThumbPath(String path) {
        mThumbPath = path;
    }

    /** The folder this set shows, when it shows one. */
    public String getAlbumPath() {
        return null;
    }

    /** The file that this set shows as its only item, when there is one. */
    public String getItemFilePath() {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public int getMediaItemCount() {
        return getItemCount();
    }

    public int getCount() {
        return getMediaItemCount();
    }

    /** The items of this set and of all its sub-sets. */
    public int getTotalMediaItemCount() {
        int total = getMediaItemCount();
        for (int i = 0; i < getSubMediaSetCount(); i++) {
            total += getSubMediaSet(i).getTotalMediaItemCount();
        }
        return total;
    }

    public int getTotalCount() {
        return getTotalMediaItemCount();
    }

    /** Items added since the user last looked: none are tracked. */
    public int getNewCount() {
        return 0;
    }

    public ArrayList getMediaItems(int start, int count) {
        return new ArrayList();
    }

    public ArrayList getItems(int start, int count) {
        return getMediaItems(start, count);
    }

    public ArrayList getItemsFlat(int start, int count) {
        return getItems(start, count);
    }

    public int getSubMediaSetCount() {
        return 0;
    }

    public MediaSet getSubMediaSet(int index) {
        throw new IndexOutOfBoundsException();
    }

    public int getChildCount() {
        return getSubMediaSetCount();
    }

    public MediaSet getChild(int index) {
        return getSubMediaSet(index);
    }

    /** How many items getItems hands out at a time. */
    public int getPageSize() {
        return 100;
    }

    /** Calls the listener with each item and its index from itemOffset; returns the item count. */
    protected int fillItems(ItemListener listener, int itemOffset) {
        int total = getMediaItemCount();
        for (int i = 0; i < total; i += getPageSize()) {
            ArrayList items = getMediaItems(i, getPageSize());
            for (int j = 0; j < items.size(); j++) {
                listener.onItem(itemOffset + i + j, (MediaItem) items.get(j));
            }
        }
        return total;
    }

    /** The index of the item with this path in items, or -1. */
    protected int findIndex(Path2 itemPath, ArrayList items) {
        for (int i = 0; i < items.size(); i++) {
            if (((MediaObject) items.get(i)).getPath() == itemPath) {
                return i;
            }
        }
        return -1;
    }

    /** Brings the set up to date and returns its data version. */
    public long refreshData() {
        return getDataVersion();
    }

    /**
     * Brings the set up to date on a background thread, then tells the listener: 0 done, 2 failed.
     * Readers that refresh the set in the background hold its lock too, so that one of them does
     * not read it while another reloads it.
     */
    public JobResult<Integer> requestSync(SyncListener listener) {
        SyncJob job = new SyncJob(listener);
        return SYNC_POOL.submit(job, job);
    }

    /** Refreshes the set (0 done, 2 failed), then tells the listener. */
    private class SyncJob implements Job<Integer>, JobCompleteListener<Integer> {
        private final SyncListener listener;

        SyncJob(SyncListener listener) {
            this.listener = listener;
        }

        @Override
        public Integer run(CancelableTask task) {
            try {
                synchronized (MediaSet.this) {
                    refreshData();
                }
                return 0;
            } catch (RuntimeException e) {
                return 2;
            }
        }

        @Override
        public void onDone(JobResult<Integer> result) {
            listener.onSyncDone(MediaSet.this, result.get());
        }
    }

    /** Hands each item of the set to the listener, in order. */
    public void enumerateItems(ItemListener listener) {
        ArrayList items = getMediaItems(0, getMediaItemCount());
        for (int i = 0; i < items.size(); i++) {
            listener.onItem(i, (MediaItem) items.get(i));
        }
    }

    public void reload() {
        refreshData();
    }

    public long getRawVersion() {
        return mDataVersion;
    }

    public void setDataVersion(long version) {
        mDataVersion = version;
    }

    public void resetRetry() {
    }

    public void activate() {
        onActivate();
    }

    protected void onActivate() {
    }

    public boolean isReady() {
        return true;
    }

    public boolean isLeaf() {
        return false;
    }

    public boolean isLeafAlbum() {
        return false;
    }

    public int getLoadLimit() {
        return getPageSize();
    }

    public int getTypeBits() {
        return getSupportedOperations();
    }

    public int getMediaType() {
        return getSupportedOperations();
    }

    /** Sets and loaders that are told when this set's content changes. */
    public void addListener(ContentListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContentListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void notifyContentChanged() {
        ArrayList<ContentListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<ContentListener>(listeners);
        }
        for (ContentListener listener : copy) {
            listener.notifyContentChanged();
        }
    }

    /** Called when the set's content was loaded or changed. */
    public void onLoaded() {
        notifyContentChanged();
    }
}
