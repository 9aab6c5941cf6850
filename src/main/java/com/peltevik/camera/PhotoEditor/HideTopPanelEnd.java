package com.peltevik.camera.PhotoEditor;

/** The top bar has slid away as the editor closes: it stays hidden. */
class HideTopPanelEnd implements AnimationEndListener {
    final PhotoEditor editor;

    HideTopPanelEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.topPanel.setVisibility(android.view.View.GONE);
    }
}
