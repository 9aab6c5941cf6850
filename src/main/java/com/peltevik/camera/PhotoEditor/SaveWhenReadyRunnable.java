package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;

/** Receives the preview as it stands and, when the editor saves, has the save task write it. */
class SaveWhenReadyRunnable implements BitmapReceiver {
    final PhotoEditor editor;
    final SaveTask saveTask;
    final boolean saveToFile;

    SaveWhenReadyRunnable(PhotoEditor editor, SaveTask saveTask, boolean saveToFile) {
        this.editor = editor;
        this.saveTask = saveTask;
        this.saveToFile = saveToFile;
    }

    @Override
    public void onBitmapReceived(Bitmap bitmap) {
        if (saveToFile) {
            saveTask.setBitmap(bitmap);
            editor.runOnUiThread(new Execute());
        }
    }

    /** The save task starts on the UI thread, as AsyncTask asks. */
    private class Execute implements Runnable {
        @Override
        public void run() {
            saveTask.execute();
        }
    }
}
