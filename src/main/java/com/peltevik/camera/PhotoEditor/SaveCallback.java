package com.peltevik.camera.PhotoEditor;

/** The photo is written to the caller's uri: the editor closes. */
class SaveCallback implements FinishCallback {
    final PhotoEditor editor;

    SaveCallback(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFinished() {
        editor.hideSpinner();
        editor.finish();
    }
}
