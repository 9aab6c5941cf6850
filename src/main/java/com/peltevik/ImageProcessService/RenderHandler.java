/*
 * Message loop for FilterRenderer's thread, reading and writing the renderer's fields directly.
 * MSG_INIT_EGL builds and binds the EGL objects, then opens the initialized condition.
 * MSG_RUN_NEXT runs one queued event and reposts itself. MSG_DESTROY_EGL runs the remaining
 * events, tears EGL down and quits the thread.
 */
package com.peltevik.ImageProcessService;

import android.opengl.EGL14;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.peltevik.camera.MyCamExceptipon;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

class RenderHandler extends Handler {
    public static final int MSG_INIT_EGL = 0;
    public static final int MSG_DESTROY_EGL = 1;

    public static final int MSG_RUN_NEXT = 1000;

    final FilterRenderer renderer;

    public RenderHandler(FilterRenderer renderer, Looper looper) {
        super(looper);
        this.renderer = renderer;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RUN_NEXT:
                runNextEvent();
                break;
            case MSG_INIT_EGL:
                initEgl();
                // Opened only after initEgl returns, so if initEgl throws, sendAndWait waits out
                // its full 4000 ms.
                renderer.initialized.open();
                break;
            case MSG_DESTROY_EGL:
                destroyEgl();
                break;
        }
    }

    private void runNextEvent() {
        Runnable event = null;
        synchronized (renderer.eventQueue) {
            if (!renderer.eventQueue.isEmpty()) {
                // Only one event is taken per message, so other messages can be handled between
                // events.
                event = (Runnable) renderer.eventQueue.remove(0);
            } else {
                // With nothing queued, no new MSG_RUN_NEXT is posted, and the loop stays stopped
                // until queueEvent sends one.
                renderer.idle = true;
            }
        }

        if (event != null) {
            try {
                event.run();
            } catch (Exception e) {
            	e.printStackTrace();
                // The finally block still runs after this return, so a failing event does not
                // stall the queue.
                return;
            }
            finally {
                if (!renderer.handler.hasMessages(MSG_RUN_NEXT)) {
                	// Posted at the back, behind messages such as MSG_DESTROY_EGL that are already
                	// waiting.
                	renderer.handler.sendEmptyMessage(MSG_RUN_NEXT);
                }
            }
        }
    }
    private void initEgl() {
	    renderer.egl = (EGL10) EGLContext.getEGL();
	    renderer.eglDisplay = renderer.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
	    if (renderer.eglDisplay == EGL10.EGL_NO_DISPLAY) {
	    	throw new MyCamExceptipon(30002, new RuntimeException("eglGetDisplay failed"));
	    }

	    // eglInitialize fills in the major and then the minor version, which are logged as
	    // major.minor.
	    int[] version = new int[2];
	    if (!renderer.egl.eglInitialize(renderer.eglDisplay, version)) {
	    	throw new MyCamExceptipon(30002, new RuntimeException("eglInitialize failed"));
	    }
	    Log.v(FilterRenderer.class.getSimpleName(), "EGL version: " + version[0] + "." + version[1]);

	    renderer.eglConfig = FilterRenderer.chooseConfig(renderer.egl, renderer.eglDisplay);
	    // Requests an OpenGL ES 2 context to match the ES2 renderable type asked for in
	    // CONFIG_SPEC.
	    int[] attribs = {
	    		EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
	    		EGL14.EGL_NONE
	    };
	    renderer.eglContext = renderer.egl.eglCreateContext(renderer.eglDisplay, renderer.eglConfig, EGL10.EGL_NO_CONTEXT, attribs );
	    if (renderer.eglContext == null || renderer.eglContext == EGL10.EGL_NO_CONTEXT) {
	    	throw new MyCamExceptipon(30002, new RuntimeException("failed to createContext"));
	    }

	    try {
            // A 2x2 pbuffer is an offscreen surface, enough to make the context current without
            // any window.
            final int[] attribsList = new int[] { 
                    EGL14.EGL_WIDTH, 2, 
                    EGL14.EGL_HEIGHT, 2, 
                    EGL14.EGL_NONE };
	    	renderer.eglSurface = renderer.egl.eglCreatePbufferSurface(renderer.eglDisplay, renderer.eglConfig, attribsList);
	    } catch (UnsupportedOperationException e) {
	    	throw new MyCamExceptipon(30008, new RuntimeException("failed to createWindowSurface"));
	    }
	    if (renderer.eglSurface == null || renderer.eglSurface == EGL10.EGL_NO_SURFACE) {
	    	throw new MyCamExceptipon(30002, new RuntimeException("failed to createWindowSurface"));
	    }

	    if (!renderer.egl.eglMakeCurrent(renderer.eglDisplay, renderer.eglSurface, renderer.eglSurface, renderer.eglContext)) {
	    	throw new MyCamExceptipon(30002, new RuntimeException("failed to eglMakeCurrent"));
	    }
	}

	private void destroyEgl() {
        // The lock is held while draining, so callers that queue events meanwhile wait until every
        // pending event has run.
        synchronized (renderer.eventQueue) {
            while (!renderer.eventQueue.isEmpty()) {
                Runnable event = (Runnable) renderer.eventQueue.remove(0);
                try {
                    event.run();
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }
	    // EGL keeps a current surface and context alive until they are unbound, which the
	    // eglMakeCurrent call with no surface and no context does.
	    renderer.egl.eglDestroySurface(renderer.eglDisplay, renderer.eglSurface);
	    renderer.egl.eglDestroyContext(renderer.eglDisplay, renderer.eglContext);
	    renderer.egl.eglMakeCurrent(renderer.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
	    renderer.egl.eglTerminate(renderer.eglDisplay);
	    renderer.eglSurface = null;
	    renderer.eglContext = null;
	    renderer.eglDisplay = null;
	    renderer.thread.quit();
	    renderer.thread = null;
    }
    public void sendAndWait(int what) {
        // Closed first so that an earlier open cannot let block return before this message is
        // handled.
        renderer.initialized.close();
        sendEmptyMessage(what);
        renderer.initialized.block(4000);
    }
}
