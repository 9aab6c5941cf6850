package com.peltevik.camera.PhotoEditor;

/** The photo has faded out as the editor closes: the editor finishes. */
class PhotoFadeEnd implements Runnable {
    final PhotoEditor editor;

    PhotoFadeEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.finish();
    }
}
