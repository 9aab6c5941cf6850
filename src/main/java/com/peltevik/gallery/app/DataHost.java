package com.peltevik.gallery.app;

import com.peltevik.gallery.album.MediaSet;

/**
 * Gives a layout the set whose sub-sets and items it lays out.
 */
public interface DataHost {
    MediaSet getMediaSet();
}
