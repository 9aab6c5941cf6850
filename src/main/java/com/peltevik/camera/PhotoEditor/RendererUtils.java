package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.HashMap;

/**
 * The preview's shader programs. A program here is the quad's texture coordinates, and drawing it
 * copies the source buffer onto the target as those coordinates map it (a copy, or a flip).
 */
public class RendererUtils {
    private static final HashMap<Integer, float[]> PROGRAMS = new HashMap<Integer, float[]>();
    private static int nextProgram = 1;

    public static synchronized int createGlProgram(String vertexShader, String fragmentShader, float[] vertices, float[] texCoords) {
        PROGRAMS.put(nextProgram, texCoords.clone());
        return nextProgram++;
    }

    public static void drawWithProgram(int program, int sourceTexture, int targetTexture, int width, int height) {
        float[] tex;
        synchronized (RendererUtils.class) {
            tex = PROGRAMS.get(program);
        }
        ImageBuffer source = ImageBuffer.forTexture(sourceTexture);
        ImageBuffer target = ImageBuffer.forTexture(targetTexture);
        if (tex == null || source == null || target == null) {
            return;
        }
        // texture coordinates of the quad's first corner and of its last: 1 where a side is mirrored
        boolean flipX = tex[0] > tex[6];
        boolean flipY = tex[1] > tex[7];
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale((float) width / source.width(), (float) height / source.height());
        matrix.postScale(flipX ? -1f : 1f, flipY ? -1f : 1f, width / 2f, height / 2f);
        new Canvas(out).drawBitmap(source.getBitmap(), matrix, null);
        target.setBitmap(out);
    }
}
