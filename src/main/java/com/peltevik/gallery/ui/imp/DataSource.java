package com.peltevik.gallery.ui.imp;

import com.peltevik.gallery.album.MediaDetails;

/** The item that a details view shows, and its place among the others. */
public interface DataSource {
    MediaDetails getDetails();

    int size();

    int getIndex();
}
