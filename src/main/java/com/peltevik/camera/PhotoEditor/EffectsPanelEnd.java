package com.peltevik.camera.PhotoEditor;

/** The top bar is back after cancelling a tool: the effects button works again. */
class EffectsPanelEnd implements AnimationEndListener {
    final PhotoEditor editor;

    EffectsPanelEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.enableEffectsButton();
    }
}
