package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.HashMap;

/**
 * The preview pipeline's image: in the editor's renderer it stands for a GL texture, here its
 * pixels are a Bitmap. Each buffer has a texture id, by which RendererUtils finds it again.
 */
public class ImageBuffer {
    private static final HashMap<Integer, ImageBuffer> TEXTURES = new HashMap<Integer, ImageBuffer>();
    private static int nextTexture = 1;
    private final int textureId;
    private Bitmap bitmap;

    private ImageBuffer(Bitmap bitmap) {
        this.bitmap = bitmap;
        synchronized (TEXTURES) {
            textureId = nextTexture++;
            TEXTURES.put(textureId, this);
        }
    }

    public static ImageBuffer create(int width, int height) {
        return new ImageBuffer(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
    }

    public static ImageBuffer copyOf(ImageBuffer other) {
        return new ImageBuffer(other.bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    /** A buffer holding a copy of the bitmap. */
    public static ImageBuffer fromBitmap(Bitmap bitmap) {
        return new ImageBuffer(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    static ImageBuffer forTexture(int textureId) {
        synchronized (TEXTURES) {
            return TEXTURES.get(textureId);
        }
    }

    public int width() {
        return bitmap.getWidth();
    }

    public int height() {
        return bitmap.getHeight();
    }

    /** Frees the pixels and the texture id. */
    public void clear() {
        synchronized (TEXTURES) {
            TEXTURES.remove(textureId);
        }
    }

    public boolean hasSameSize(ImageBuffer other) {
        return other != null && width() == other.width() && height() == other.height();
    }

    /** Takes the other's size and pixels. */
    public void copyFrom(ImageBuffer other) {
        bitmap = other.bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Takes the other's pixels as the input of the next step (the output of the one before). */
    public void mixWith(ImageBuffer other) {
        copyFrom(other);
    }

    /** A new size, its pixels scaled from the old ones. */
    public void resize(int width, int height) {
        if (width != width() || height != height()) {
            Bitmap resized = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            new Canvas(resized).drawBitmap(Bitmap.createScaledBitmap(bitmap, resized.getWidth(), resized.getHeight(), true), 0, 0, null);
            bitmap = resized;
        }
    }

    public int getTextureId() {
        return textureId;
    }

    /** The pixels themselves. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** A copy of the pixels, which the caller may recycle. */
    public Bitmap toBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Takes a copy of the bitmap's pixels, as an upload to a texture would: the caller may recycle it. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
