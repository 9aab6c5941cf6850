package com.travel.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * An image in memory: its ARGB pixels, decoded from and encoded to JPEG.
 */
public class QImage {
    Bitmap bitmap;
    /** The pixels kept as JPEG while the image is put away (ToJpeg), else null. */
    private byte[] jpeg;
    private int width;
    private int height;

    QImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /** A copy of the bitmap's pixels. */
    public static QImage Bitmap2QImage(Bitmap source) {
        return new QImage(source.copy(Bitmap.Config.ARGB_8888, true));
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

    /** Replaces the pixels, e.g. by a mirrored copy. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The pixels themselves (null while put away as JPEG). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? width : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? height : bitmap.getHeight();
    }

    /** A copy of this image, passed through JPEG at the given quality. */
    public QImage FromQImage(int quality) {
        byte[] data = CompressJPEG(quality);
        return DecompressJPEG(data, data.length);
    }

    /** Puts the image away as JPEG to save memory; ToRGBA brings the pixels back. */
    public void ToJpeg(int quality) {
        if (bitmap != null) {
            jpeg = CompressJPEG(quality);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void ToRGBA() {
        if (jpeg != null) {
            bitmap = DecompressJPEG(jpeg, jpeg.length).bitmap;
            jpeg = null;
        }
    }

    /** Turns the image clockwise by the given degrees. */
    public void nativeRotate(int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void Dispose() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        jpeg = null;
    }
}
