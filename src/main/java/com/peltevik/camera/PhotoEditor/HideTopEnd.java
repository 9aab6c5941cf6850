package com.peltevik.camera.PhotoEditor;

/** The tips line is back in place of the top bar. */
class HideTopEnd implements AnimationEndListener {
    final PhotoEditor editor;

    HideTopEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.topPanel.setVisibility(android.view.View.GONE);
    }
}
