/*
 * Pairs an owning label cache with an integer id; it has no behavior.
 */
package com.peltevik.gallery.ui.imp;

class LabelIcon {
    final AlbumSetLabelCache owner;

    private int resourceId;

    public LabelIcon(AlbumSetLabelCache cache, int id) {
        owner = cache;
        resourceId = id;
    }
}
