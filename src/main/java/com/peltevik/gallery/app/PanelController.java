package com.peltevik.gallery.app;

import android.content.Context;

/**
 * Places a page's content while the page is shown: in place, at full size.
 */
public class PanelController {
    private final Transformable target;

    public PanelController(Context context, Transformable target) {
        this.target = target;
    }

    public void resume() {
        target.setTransform(0f, 0f, 1f);
    }

    public void pause() {
    }

    public void onLayoutChanged() {
        target.setTransform(0f, 0f, 1f);
    }
}
