package com.peltevik.gallery.ui.imp;

import com.peltevik.gallery.ui.StringTexture;

/**
 * Makes the label of an album slot: its title and item count.
 */
public class AlbumLabelLoader {
    private final AlbumSetSlidingWindow window;
    private final int index;
    private final String title;
    private final int count;
    private StringTexture texture;

    public AlbumLabelLoader(AlbumSetSlidingWindow window, int index, String title, int count, int type) {
        this.window = window;
        this.index = index;
        this.title = title;
        this.count = count;
    }

    /** Makes the label now; it is never pending, so this gives false. */
    public boolean requestLoad() {
        if (texture == null) {
            texture = StringTexture.newInstance(title + " (" + count + ")", window.titlePaint);
            AlbumSetEntry slot = window.slots[index % window.slots.length];
            if (slot != null) {
                slot.labelTexture = texture;
            }
        }
        return false;
    }

    public void cancelLoad() {
    }

    public void recycle() {
        if (texture != null) {
            texture.recycle();
            texture = null;
        }
    }
}
