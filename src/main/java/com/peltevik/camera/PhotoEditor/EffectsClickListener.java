package com.peltevik.camera.PhotoEditor;

/** The open tool's bar, its apply button (enabled once a tool has acted): keeps the edit and renders it at full size. */
class EffectsClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    EffectsClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.toolbarController.hidePanel(editor.renderer);
    }
}
