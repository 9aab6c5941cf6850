package com.peltevik.camera.PhotoEditor;

/** The top bar's redo button: applies the edit taken back again, on the preview and on the full-size photo. */
class RedoClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    RedoClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.editController.queueRequest(null);
        editor.renderer.setRequest(editor.renderer.createRequest(4, PhotoEditor.inputUri, null, null, false));
    }
}
