package com.peltevik.camera.PhotoEditor;

/** "Yes" in the save-before-leaving dialog: saves the edited photo. */
class PositiveClickListener implements android.content.DialogInterface.OnClickListener {
    final PhotoEditor editor;

    PositiveClickListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        editor.save();
    }
}
