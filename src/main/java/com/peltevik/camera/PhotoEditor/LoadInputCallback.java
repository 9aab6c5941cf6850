package com.peltevik.camera.PhotoEditor;

/**
 * The preview-size photo is read: it becomes the edit pipeline's source, and the editor's tools open
 * up. A photo that can't be read (the load task has said so) closes the editor, as its back does.
 */
class LoadInputCallback implements BitmapCallback {
    final PhotoEditor editor;

    LoadInputCallback(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
        editor.hideSpinner();
        if (bitmap != null) {
            editor.setSource(bitmap);
        } else {
            editor.exitEditor(true);
        }
    }
}
