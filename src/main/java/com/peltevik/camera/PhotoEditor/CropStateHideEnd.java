package com.peltevik.camera.PhotoEditor;

/** The top bar has slid away for a tool panel: it stays hidden. */
class CropStateHideEnd implements AnimationEndListener {
    final PhotoEditor editor;

    CropStateHideEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.topPanel.setVisibility(android.view.View.GONE);
    }
}
