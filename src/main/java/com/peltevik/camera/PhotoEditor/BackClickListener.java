package com.peltevik.camera.PhotoEditor;

import android.view.View;

/**
 * Treats a tap on this view as a back press on the panel's editor, or on the editor itself.
 */
class BackClickListener implements View.OnClickListener {
    final FaceBeautyPanel panel;
    final PhotoEditor editor;
    BackClickListener(FaceBeautyPanel panel) {
        this.panel = panel;
        this.editor = null;
    }
    BackClickListener(PhotoEditor editor) {
        this.panel = null;
        this.editor = editor;
    }
    @Override
    public void onClick(View v) {
        (panel != null ? panel.editor : editor).onBackPressed();
    }
}
