package com.peltevik.camera.PhotoEditor;

/** The GL side of an edit renderer: the view it draws into. */
public class GlRenderer {
    final PhotoView view;

    public GlRenderer(PhotoView view) {
        this.view = view;
    }
}
