package com.peltevik.camera.PhotoEditor;

/** The open tool's bar, its cancel button: closes the tool and takes its edit back. */
class CropClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    CropClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.toolbarController.closePanel();
    }
}
