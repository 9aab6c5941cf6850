package com.peltevik.camera.PhotoEditor;

/** Decodes the photo handed over as bytes and makes it the edit pipeline's source. */
class LoadBytesRunnable implements Runnable {
    final PhotoEditor editor;

    LoadBytesRunnable(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(editor.pendingBytes, 0, editor.pendingBytes.length);
        editor.runOnUiThread(new Decoded(bitmap));
    }

    /** On the UI thread: the decoded photo becomes the source. */
    private class Decoded implements Runnable {
        private final android.graphics.Bitmap bitmap;

        Decoded(android.graphics.Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            editor.hideSpinner();
            if (bitmap != null) {
                editor.setSource(bitmap);
            }
        }
    }
}
