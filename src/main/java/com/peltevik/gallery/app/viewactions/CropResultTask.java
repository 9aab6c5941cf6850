/*
 * Background job that builds the crop screen's result Intent from the chosen crop rectangle. It
 * rounds the rectangle to whole pixels and always adds it as the cropped-rect extra. It then
 * delivers the cropped bitmap in every way the launching intent's extras ask for: written to an
 * output Uri, returned as data, or set as wallpaper. If none of these applied, the bitmap is saved
 * to the media store and that Uri becomes the intent's data. A null return means the job was
 * cancelled or a save failed.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

import java.io.File;

class CropResultTask implements Job {

    final CropImage cropImage;

    private final RectF cropRect;

    @Override
    public Intent run(CancelableTask task) {
        return buildResultIntent(task);
    }

    public CropResultTask(CropImage hostObj, RectF cropRect) {
        this.cropImage = hostObj;
        this.cropRect = cropRect;
    }

    public Intent buildResultIntent(CancelableTask task) {
        RectF rectF = this.cropRect;
        Bundle extras = cropImage.getIntent().getExtras();
        // Each edge is rounded on its own; for example, (10.4, 20.5, 110.6, 220.49) becomes
        // Rect(10, 21, 111, 220).
        Rect rect = new Rect(Math.round(rectF.left),
                Math.round(rectF.top), Math.round(rectF.right),
                Math.round(rectF.bottom));
        Intent intent = new Intent();
        intent.putExtra("cropped-rect", rect);
        // Set once the result has been delivered through one of the requested extras.
        boolean delivered = false;
        // The first step that needs the bitmap crops it, and later steps crop again only while no
        // bitmap is held.
        Bitmap bitmap = null;
        if (extras != null) {
            Uri outputUri = (Uri) extras.getParcelable("output");
            delivered = false;
            if (outputUri != null) {
                // Any existing file at the output path is deleted before the cancellation check,
                // so it is gone even if the job stops right after.
                File file = new File(outputUri.getPath());
                if (file.exists())
                    file.delete();
                // Each delivery step checks for cancellation before its costly work, and returning
                // null means the caller gets no intent.
                if (task.isCancelled())
                    return null;
                bitmap = cropImage.getCroppedImage(rect);
                if (!cropImage.saveOutput(task, bitmap, outputUri))
                    return null;
                delivered = true;
            }
            // Can run together with the output step, reusing the same bitmap as the data extra.
            if (extras.getBoolean("return-data", false)) {
                if (task.isCancelled())
                    return null;
                if (bitmap == null)
                    bitmap = cropImage.getCroppedImage(rect);
                intent.putExtra("data", bitmap);
                delivered = true;
            }
            if (extras.getBoolean("set-as-wallpaper", false)) {
                if (task.isCancelled())
                    return null;
                if (bitmap == null)
                    bitmap = cropImage.getCroppedImage(rect);
                if (!cropImage.setAsWallpaper(task, bitmap))
                    return null;
                delivered = true;
            }
        }
        // Fallback for missing extras or when none of the three keys delivered; a null media-store
        // Uri still gives an intent that carries only cropped-rect.
        if (!delivered) {
            if (task.isCancelled())
                return null;
            if (bitmap == null)
                bitmap = cropImage.getCroppedImage(rect);
            Uri uri = cropImage.saveToMediaStore(task, bitmap);
            if (uri != null) {
                intent.setData(uri);
            }
        }
        return intent;
    }
}
