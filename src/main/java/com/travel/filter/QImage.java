package com.travel.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * An image in memory: its ARGB pixels, decoded from and encoded to JPEG.
 */
public class QImage {
    private Bitmap bitmap;

    QImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image of len bytes of JPEG data, or null when they are not a picture. */
    public static QImage DecompressJPEG(byte[] data, int len) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, len, options);
        return decoded == null ? null : new QImage(decoded);
    }

    public byte[] CompressJPEG(int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Turns the image clockwise by the given degrees. */
    public void nativeRotate(int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void Dispose() {
        bitmap.recycle();
    }
}
