package com.peltevik.camera.PhotoEditor;

/** The top bar is back after a tool: the effects button works again. */
class CropPanelEnd implements AnimationEndListener {
    final PhotoEditor editor;

    CropPanelEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.enableEffectsButton();
    }
}
