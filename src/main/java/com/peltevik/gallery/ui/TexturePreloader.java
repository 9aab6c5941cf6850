package com.peltevik.gallery.ui;

/**
 * Where placeholder textures would be made ahead of time. The canvas renderer draws placeholders
 * when it needs them, so nothing is kept.
 */
public class TexturePreloader {
    public TexturePreloader(ActivityBase activity) {
    }

    public void clear() {
    }
}
