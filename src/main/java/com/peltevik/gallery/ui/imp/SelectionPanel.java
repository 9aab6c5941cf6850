package com.peltevik.gallery.ui.imp;

import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.SelectionManager;

/**
 * The selection that a page's panel works on.
 */
public class SelectionPanel {
    final AppBridge bridge;
    final SelectionManager selection;

    public SelectionPanel(AppBridge bridge, SelectionManager selection) {
        this.bridge = bridge;
        this.selection = selection;
    }
}
