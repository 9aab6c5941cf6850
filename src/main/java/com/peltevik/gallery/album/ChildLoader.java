package com.peltevik.gallery.album;

/**
 * Splits a set into named groups.
 */
public interface ChildLoader {
    void load(MediaSet set);

    int getChildCount();

    String getChildName(int index);

    /** What the group at index shows, for Album.setChildInfo. */
    Object getChildInfo(Path2 path, int index);
}
