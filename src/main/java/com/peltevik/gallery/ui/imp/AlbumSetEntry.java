/*
 * Holds one album-set slot as plain public fields with no logic: the set, its cover, counts, data
 * versions, the textures drawn and their loaders.
 */
package com.peltevik.gallery.ui.imp;

import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.ui.BitmapLoader;
import com.peltevik.gallery.ui.BitmapTexture;
import com.peltevik.gallery.ui.Texture;

/**
 * One slot of the album-set window: its set, cover and label, and their loaders.
 */
public class AlbumSetEntry {
    public MediaSet album;
    public MediaItem coverItem;
    public Path2 path;
    public String title;
    public int totalCount;
    public int newCount;
    public int mediaItemCount;
    public int sourceType;
    public int rotation;
    public long setDataVersion;
    public long coverDataVersion;
    public Texture content;
    public BitmapTexture bitmapTexture;
    /**
     * AlbumLabelLoader.requestLoad fills this in, and SlotPresenter draws a label only when it is
     * non-null.
     */
    public BitmapTexture labelTexture;
    public BitmapLoader coverLoader;
    public AlbumLabelLoader labelLoader;
}
