package com.peltevik.camera.PhotoEditor;

/** The effects bar is idle and there are edits: the editor asks whether to save them. */
class BarClosingRunnable implements Runnable {
    final PhotoEditor editor;

    BarClosingRunnable(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.dialogBuilder.show();
    }
}
