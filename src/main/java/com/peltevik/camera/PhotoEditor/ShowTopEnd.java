package com.peltevik.camera.PhotoEditor;

/** The top bar is back: it stays shown. */
class ShowTopEnd implements AnimationEndListener {
    final PhotoEditor editor;

    ShowTopEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.topPanel.setVisibility(android.view.View.VISIBLE);
    }
}
