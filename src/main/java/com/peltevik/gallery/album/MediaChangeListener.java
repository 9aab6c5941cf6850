package com.peltevik.gallery.album;

/** Told when a media object changes. */
public interface MediaChangeListener {
    void onMediaChanged(MediaObject mediaObject, boolean sizeChanged, boolean infoChanged);
}
