package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.peltevik.camera.tool.util.MediaPathUtil;
import com.peltevik.common.BitmapUtils;
import com.peltevik.common.ImageNameFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

/**
 * Writes the edited photo, given as JPEG bytes or as a bitmap: to the editor's SaveURI when it has
 * one, else as a new JPEG beside the source (named by ImageNameFormatter, with the "_f" suffix for
 * a face photo). The written photo's uri becomes the editor's result; then the callback is told.
 */
class SaveTask extends AsyncTask<Void, Void, Uri> {
    final PhotoEditor editor;
    final Uri source;
    final boolean isFaceFile;
    final FinishCallback callback;
    private Bitmap bitmap;
    private byte[] bytes;

    SaveTask(PhotoEditor editor, Uri source, boolean isFaceFile, Bitmap bitmap, FinishCallback callback) {
        this.editor = editor;
        this.source = source;
        this.isFaceFile = isFaceFile;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        byte[] data = bytes;
        if (data == null && bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            data = out.toByteArray();
        }
        if (data == null) {
            return null;
        }
        try {
            if (editor.saveUri != null) {
                try (OutputStream out = editor.getContentResolver().openOutputStream(editor.saveUri)) {
                    out.write(data);
                }
                return editor.saveUri;
            }
            String path = source == null ? null : "file".equals(source.getScheme()) ? source.getPath()
                    : MediaPathUtil.getRealPathFromUri(editor, source);
            String dir = path == null ? MediaPathUtil.getCameraDirPath() : new File(path).getParent();
            long now = System.currentTimeMillis();
            String name = isFaceFile ? ImageNameFormatter.formatNameWithSuffix(now) : ImageNameFormatter.formatName(now);
            File file = new BitmapUtils(editor).saveBytes(data, dir, name, Bitmap.CompressFormat.JPEG, null);
            return file == null ? null : Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri saved) {
        editor.setResultUri(saved);
        callback.onFinished();
    }
}
