/*
 * Each uniform looks up its location in every program once in initialParams, then writes its value
 * to those locations in setParams on each frame. setParams needs initialParams first, or locations
 * is empty. Both make GLES20 calls, so they run where a GL context is current.
 */
package com.travel.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A uniform of a filter's shaders, found by name in each of its programs.
 */
public abstract class Param {
    final String name;
    protected int[] locations = new int[0];

    Param(String name) {
        this.name = name;
    }

    void initialParams(int[] programIds) {
        // Null programIds leaves no locations, so setParams then sets nothing.
        locations = new int[programIds == null ? 0 : programIds.length];
        for (int i = 0; i < locations.length; i++) {
            // GL gives -1 for a program without this uniform, and GL ignores uniform calls at -1.
            locations[i] = GLES20.glGetUniformLocation(programIds[i], name);
        }
    }

    /** Sets the uniform in each program for the next frame. */
    abstract void setParams(int[] programIds);

    public static class FloatParam extends Param {
        final float value;

        public FloatParam(String name, float value) {
            super(name);
            this.value = value;
        }

        @Override
        void setParams(int[] programIds) {
            for (int location : locations) {
                GLES20.glUniform1f(location, value);
            }
        }
    }

    public static class Float2fParam extends Param {
        /**
         * x and y are public and read on every frame, so changing them moves the uniform from the
         * next frame on.
         */
        public float x;
        public float y;

        public Float2fParam(String name, float x, float y) {
            super(name);
            this.x = x;
            this.y = y;
        }

        @Override
        void setParams(int[] programIds) {
            for (int location : locations) {
                GLES20.glUniform2f(location, x, y);
            }
        }
    }

    /** A texture from a drawable resource, bound to a texture unit (GL_TEXTURE1 and on). */
    public static class TextureResParam extends Param {
        final int resId;
        final int textureUnit;
        private final int[] texture = new int[1];

        public TextureResParam(String name, int resId, int textureUnit) {
            super(name);
            this.resId = resId;
            this.textureUnit = textureUnit;
        }

        @Override
        void initialParams(int[] programIds) {
            super.initialParams(programIds);
            // FilterManager.main_Context must be set before this runs, or the resource lookup
            // fails.
            Bitmap bitmap = BitmapFactory.decodeResource(FilterManager.main_Context.getResources(), resId);
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            // When decoding fails, the texture still exists but holds no image.
            if (bitmap != null) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                // The bitmap can be recycled because texImage2D has already uploaded its pixels to
                // GL.
                bitmap.recycle();
            }
        }

        @Override
        void setParams(int[] programIds) {
            GLES20.glActiveTexture(textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            for (int location : locations) {
                // The sampler uniform takes the unit index, not the GL enum: GL_TEXTURE1 -
                // GL_TEXTURE0 = 1.
                GLES20.glUniform1i(location, textureUnit - GLES20.GL_TEXTURE0);
            }
        }
    }
}
