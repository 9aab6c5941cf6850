package com.peltevik.camera.PhotoEditor;

/** The tips line has slid away as the editor closes: it stays hidden. */
class ShowTipsEnd implements AnimationEndListener {
    final PhotoEditor editor;

    ShowTipsEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.findViewById(R.id.photo_edit_tips).setVisibility(android.view.View.INVISIBLE);
    }
}
