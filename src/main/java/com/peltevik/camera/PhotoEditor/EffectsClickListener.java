package com.peltevik.camera.PhotoEditor;

/** The bottom bar's effects button: opens the filters. */
class EffectsClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    EffectsClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.toolbarController.selectTool(2);
    }
}
