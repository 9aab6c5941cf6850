/*
 * Runs queued Runnables one at a time on its own background HandlerThread, which owns an offscreen
 * OpenGL ES 2 EGL context. The constructor starts the thread and waits, up to 4000 ms, for
 * RenderHandler to set up EGL there. queueEvent and queueEventAtFront add work to eventQueue and
 * request a MSG_RUN_NEXT, and RenderHandler pops one event per message. release asks the thread to
 * run what is left, tear EGL down and quit.
 */
package com.peltevik.ImageProcessService;

import android.annotation.TargetApi;
import android.os.ConditionVariable;
import android.os.HandlerThread;
import android.os.Process;

import com.peltevik.camera.MyCamExceptipon;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@TargetApi(11)
public class FilterRenderer {
    /**
     * Set by RenderHandler.initEgl on the render thread and cleared by destroyEgl.
     */
    EGL10 egl;
    EGLDisplay eglDisplay;
    EGLConfig eglConfig;
    EGLSurface eglSurface;
    EGLContext eglContext;

    ConditionVariable initialized = new ConditionVariable();
    HandlerThread thread;
    RenderHandler handler;

    /**
     * Cleared on each enqueue and set when MSG_RUN_NEXT finds the queue empty.
     */
    volatile boolean idle = false;

    /**
     * Pending Runnables, shared by calling threads and the render thread; every access locks the
     * list itself.
     */
    ArrayList eventQueue = new ArrayList();
    
    public FilterRenderer() {
    	thread = new HandlerThread("FilterRenderer", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new RenderHandler(this, thread.getLooper());
        handler.sendAndWait(RenderHandler.MSG_INIT_EGL);
    }

    public void queueEvent(Runnable event) {
        synchronized (eventQueue) {
            eventQueue.add(event);
            idle = false;
        }

        // Posting at the front lets new work start ahead of messages already waiting, and the
        // hasMessages check avoids stacking duplicate run requests.
        if (!handler.hasMessages(RenderHandler.MSG_RUN_NEXT)) {
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(RenderHandler.MSG_RUN_NEXT));
        }
    }

    public void queueEventAtFront(Runnable event) {
        synchronized (eventQueue) {
            eventQueue.add(0, event);
            idle = false;
        }

        if (!handler.hasMessages(RenderHandler.MSG_RUN_NEXT)) {
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(RenderHandler.MSG_RUN_NEXT));
        }
    }

    public boolean isQueueEmpty() {
        synchronized(eventQueue) {
            return eventQueue.size() == 0;
        }
    }

    public void release() {
        handler.sendEmptyMessage(RenderHandler.MSG_DESTROY_EGL);
    }
    
    private static final int[] CONFIG_SPEC = {
        12352, 4,  // EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT
        EGL10.EGL_RED_SIZE, 8,
        EGL10.EGL_GREEN_SIZE, 8,
        EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_NONE
    };

   static EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
	    int[] num_entries = new int[1];
	    // The first pass, with a null array, only counts matches. If 3 configs match, an array of
	    // 3 is filled by the second call and configs[0] is returned.
	    if (!egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, num_entries)) {
	    	throw new MyCamExceptipon(30002, new RuntimeException("failed to eglMakeCurrent"));
	    }
	    int numConfigs = num_entries[0];
	    if (numConfigs <= 0) {
	    	throw new MyCamExceptipon(30002, new IllegalArgumentException("No configs match configSpec"));
	    }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, CONFIG_SPEC, configs, numConfigs, num_entries)) {
        	throw new MyCamExceptipon(30002, new IllegalArgumentException("eglChooseConfig#2 failed"));
        }
        EGLConfig config = configs[0];
        return config;
	}
   
}
