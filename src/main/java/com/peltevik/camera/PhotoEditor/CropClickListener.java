package com.peltevik.camera.PhotoEditor;

/** The bottom bar's crop button: opens the crop tools. */
class CropClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    CropClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.toolbarController.selectTool(1);
    }
}
