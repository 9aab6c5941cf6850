package com.peltevik.gallery.album;

import android.content.Context;

import java.util.ArrayList;

/**
 * Groups a set by its sub-sets: one group for each, under the sub-set's name.
 */
public class LocalChildLoader implements ChildLoader {
    private final ArrayList<MediaSet> children = new ArrayList<MediaSet>();

    public LocalChildLoader(Context context) {
    }

    @Override
    public void load(MediaSet set) {
        children.clear();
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
