/*
 * Stand-in for the framework's EGL surface handle, which the EGL renderer makes: under Robolectric
 * there is no EGL, so this only carries a handle number.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLSurface;

public class EGLSurfaceImpl extends EGLSurface {
    long mEGLSurface;

    public EGLSurfaceImpl(long handle) {
        mEGLSurface = handle;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EGLSurfaceImpl && ((EGLSurfaceImpl) other).mEGLSurface == mEGLSurface;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLSurface);
    }
}
