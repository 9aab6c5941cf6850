package com.peltevik.gallery.album;

import java.util.ArrayList;

/**
 * A named group of a cluster set: it shows the set that its child info gives.
 */
public class Album extends MediaSet {
    protected final DataManager dataManager;
    protected MediaSet source;
    private String mName = "";

    public Album(Path2 path, DataManager dataManager, MediaSet source) {
        super(path, nextVersionNumber());
        this.dataManager = dataManager;
        this.source = source;
    }

    /** The set this group shows, as its child loader gives it. */
    public void setChildInfo(Object info) {
        source = (MediaSet) info;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public ArrayList getItems(int start, int count) {
        return source.getItems(start, count);
    }

    @Override
    public long getDataVersion() {
        return source.getDataVersion();
    }
}
