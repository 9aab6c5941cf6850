/*
 * Stand-in for the framework's EGL display handle, which the EGL renderer makes: under Robolectric
 * there is no EGL, so this only carries a handle number.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLDisplay;

public class EGLDisplayImpl extends EGLDisplay {
    long mEGLDisplay;

    public EGLDisplayImpl(long handle) {
        mEGLDisplay = handle;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EGLDisplayImpl && ((EGLDisplayImpl) other).mEGLDisplay == mEGLDisplay;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLDisplay);
    }
}
