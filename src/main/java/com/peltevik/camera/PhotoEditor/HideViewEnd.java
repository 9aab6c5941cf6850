package com.peltevik.camera.PhotoEditor;

/** A view has slid away for the bottom bar: it stays hidden. */
class HideViewEnd implements AnimationEndListener {
    final PhotoEditor editor;
    final android.view.View view;

    HideViewEnd(PhotoEditor editor, android.view.View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        view.setVisibility(android.view.View.GONE);
    }
}
