package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;

import com.peltevik.camera.tool.util.MediaPathUtil;
import com.peltevik.common.BitmapUtils;

/** Writes a bitmap as a new JPEG photo in the camera folder, named after the title, then tells the callback. */
class SaveBitmapTask implements Runnable {
    final EditRenderer owner;
    final Bitmap bitmap;
    final String title;
    final FinishCallback callback;

    SaveBitmapTask(EditRenderer owner, Bitmap bitmap, String title, FinishCallback callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void run() {
        new BitmapUtils(owner.view.getContext()).saveBitmap(bitmap, MediaPathUtil.getCameraDirPath(), title, Bitmap.CompressFormat.JPEG, null);
        owner.postResult(callback);
    }
}
