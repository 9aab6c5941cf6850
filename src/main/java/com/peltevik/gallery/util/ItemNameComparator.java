/*
 * Orders MediaSet items by name ignoring case, and falls back to comparing path strings so that
 * items with equal names still get a definite order.
 */
package com.peltevik.gallery.util;

import com.peltevik.gallery.album.MediaSet;

import java.util.Comparator;

class ItemNameComparator implements Comparator<MediaSet> {
    @Override
    public int compare(MediaSet item1, MediaSet item2) {
        return compareItems(item1, item2);
    }

    public int compareItems(MediaSet item1, MediaSet item2) {
        int result = item1.getName().compareToIgnoreCase(item2.getName());
        if (result == 0) {
            return item1.getPath().toString().compareTo(item2.getPath().toString());
        }
        return result;
    }
}
