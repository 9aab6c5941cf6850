package com.peltevik.camera.PhotoEditor;

/** The top bar's undo button: takes the last edit back, on the preview and on the full-size photo. */
class UndoClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    UndoClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.editController.postProcessed(null, true);
        editor.renderer.setRequest(editor.renderer.createRequest(3, PhotoEditor.inputUri, null, null, false));
    }
}
