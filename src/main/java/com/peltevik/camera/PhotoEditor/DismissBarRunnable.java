package com.peltevik.camera.PhotoEditor;

/** The effects bar is idle: the editor closes. */
class DismissBarRunnable implements Runnable {
    final PhotoEditor editor;

    DismissBarRunnable(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.hidePanels();
    }
}
