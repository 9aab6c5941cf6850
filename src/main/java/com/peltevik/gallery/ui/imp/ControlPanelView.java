package com.peltevik.gallery.ui.imp;

import com.peltevik.gallery.ui.GLView;

/**
 * A panel drawn over an album-set page. Nothing in it runs between frames, so pausing its page
 * leaves nothing to stop.
 */
public class ControlPanelView extends GLView {
    public static void pause() {
    }
}
