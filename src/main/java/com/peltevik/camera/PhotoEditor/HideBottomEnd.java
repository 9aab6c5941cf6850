package com.peltevik.camera.PhotoEditor;

/** The bottom bar has slid away: it stays hidden, and the top bar comes back. */
class HideBottomEnd implements AnimationEndListener {
    final PhotoEditor editor;

    HideBottomEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.bottomPanel.setVisibility(android.view.View.GONE);
        editor.showTopPanel();
    }
}
