package com.peltevik.camera.PhotoEditor;

/** The edited photo is saved: its uri is the editor's result, and the editor closes. */
class SaveRequestOptions implements RequestOptions {
    final PhotoEditor editor;

    SaveRequestOptions(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(Object result) {
        editor.hideSpinner();
        editor.setResultUri((android.net.Uri) result);
        editor.finish();
    }
}
