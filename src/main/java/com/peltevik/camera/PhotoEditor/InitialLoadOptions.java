package com.peltevik.camera.PhotoEditor;

/** The full-size photo is read (or too small to be edited at full size, as the image thread tells). */
class InitialLoadOptions implements RequestOptions {
    final PhotoEditor editor;

    InitialLoadOptions(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(Object result) {
        editor.loaded = true;
        editor.originalShown = !Boolean.TRUE.equals(result);
    }
}
