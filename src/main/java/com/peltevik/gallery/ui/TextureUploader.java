package com.peltevik.gallery.ui;

/**
 * Where textures would wait to be uploaded to the GPU. The canvas renderer draws bitmaps as they
 * are, so nothing waits.
 */
public class TextureUploader {
    public TextureUploader(ActivityBase activity) {
    }

    public void addTexture(BitmapTexture texture) {
    }

    public void clear() {
    }
}
