package com.peltevik.camera.PhotoEditor;

/** The top bar has given way to the tool's bottom bar: the top bar stays hidden. */
class CropStateSlideEnd implements AnimationEndListener {
    final PhotoEditor editor;

    CropStateSlideEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.topPanel.setVisibility(android.view.View.GONE);
    }
}
