package com.travel.filter;

import android.opengl.GLES20;

/**
 * The texture that filters render an image into, made on first use on the GL thread.
 */
public class Frame {
    private final int[] texture = new int[1];

    int getTexture() {
        if (texture[0] == 0) {
            GLES20.glGenTextures(1, texture, 0);
        }
        return texture[0];
    }

    public void clear() {
        if (texture[0] != 0) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture[0] = 0;
        }
    }
}
