package com.peltevik.camera.PhotoEditor;

/** The top bar's save button: saves the edited photo. */
class SaveClickListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    SaveClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.view.View view) {
        editor.save();
    }
}
