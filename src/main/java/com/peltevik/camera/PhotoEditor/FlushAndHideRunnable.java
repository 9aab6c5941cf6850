package com.peltevik.camera.PhotoEditor;

/** The effects bar is idle after the editor asked to close: it closes, or asks to save the edits first. */
class FlushAndHideRunnable implements Runnable {
    final PhotoEditor editor;
    final boolean flag;

    FlushAndHideRunnable(PhotoEditor editor, boolean flag) {
        this.editor = editor;
        this.flag = flag;
    }

    @Override
    public void run() {
        editor.onBarClosing(editor.effectsBar, flag);
    }
}
