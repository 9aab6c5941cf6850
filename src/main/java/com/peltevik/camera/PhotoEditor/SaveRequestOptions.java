package com.peltevik.camera.PhotoEditor;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.peltevik.camera.tool.util.MediaPathUtil;

import java.io.File;

/**
 * The edited photo is saved at full size: its uri is the editor's result, and the editor closes.
 * When the caller named a SaveURI, the photo goes there (saveBitmap) instead of beside the source;
 * if it can't be written there, it stays beside the source.
 */
class SaveRequestOptions implements RequestOptions {
    final PhotoEditor editor;

    SaveRequestOptions(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(Object result) {
        Uri saved = (Uri) result;
        if (editor.saveUri != null && saved != null) {
            String path = MediaPathUtil.getRealPathFromUri(editor, saved);
            if (editor.saveBitmap(BitmapFactory.decodeFile(path))) {
                editor.getContentResolver().delete(saved, null, null);
                new File(path).delete();
                saved = editor.saveUri;
            }
        }
        editor.hideSpinner();
        editor.setResultUri(saved);
        editor.finish();
    }
}
