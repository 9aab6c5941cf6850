package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;

import java.util.ArrayList;

/** The items of the photo page's album and the one shown; get(0) is the shown item, get(1) the next. */
class PhotoPageModel {
    private final ArrayList<MediaItem> items = new ArrayList<MediaItem>();
    private int currentIndex;

    /** Reads the album's items and starts at the one with the given path, else the first. */
    PhotoPageModel(MediaSet set, MediaItem start) {
        this(set, start, 0);
    }

    /** Reads the album's items and starts at the given item, else at the index (kept within the items). */
    PhotoPageModel(MediaSet set, MediaItem start, int index) {
        if (set != null) {
            synchronized (set) {
                set.refreshData();
                for (Object item : set.getItemsFlat(0, set.getTotalCount())) {
                    items.add((MediaItem) item);
                }
            }
        } else if (start != null) {
            items.add(start);
        }
        setCurrentIndex(index);
        Path2 path = start == null ? null : start.getPath();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPath() == path || items.get(i).getFilePath() != null
                    && start != null && items.get(i).getFilePath().equals(start.getFilePath())) {
                currentIndex = i;
            }
        }
    }

    MediaItem get(int offset) {
        int index = currentIndex + offset;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    int getCount() {
        return items.size();
    }

    boolean isEmpty() {
        return items.isEmpty();
    }

    int getCurrentIndex() {
        return currentIndex;
    }

    void setCurrentIndex(int index) {
        currentIndex = Math.max(0, Math.min(index, items.size() - 1));
    }
}
