package com.peltevik.gallery.album;

import android.content.Context;

import java.util.ArrayList;

/**
 * Groups a set: a MediaStore folder by day, else one group for each sub-set, under its name.
 */
public class LocalChildLoader implements ChildLoader {
    private final ArrayList<MediaSet> children = new ArrayList<MediaSet>();

    public LocalChildLoader(Context context) {
    }

    /** A folder read from MediaStore is grouped by day, any other set by its sub-sets. */
    @Override
    public void load(MediaSet set) {
        children.clear();
        if (set instanceof LocalAlbum) {
            LocalAlbum album = (LocalAlbum) set;
            for (String day : album.getDays()) {
                TimeClusterAlbum time = new TimeClusterAlbum(set.getPath().getChild(day), album.getApp().getDataManager(), set);
                time.bucketId = album.getBucketId();
                time.galleryApp = album.getApp();
                time.setName(day);
                children.add(time);
            }
        }
        for (int i = 0; i < set.getSubMediaSetCount(); i++) {
            children.add(set.getSubMediaSet(i));
        }
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public String getChildName(int index) {
        return children.get(index).getName();
    }

    @Override
    public Object getChildInfo(Path2 path, int index) {
        return children.get(index);
    }
}
