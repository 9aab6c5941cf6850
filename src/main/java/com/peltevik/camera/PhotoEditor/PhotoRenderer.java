package com.peltevik.camera.PhotoEditor;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The photo view's renderer. The edit tasks (pendingTasks) work on ImageBuffers, whose pixels are
 * Bitmaps, so they need no GL context: they run in order on the renderer's own thread. It keeps
 * what a frame shows (the image or its overlay, at scale about (centerX, centerY), turned by rotate
 * while a rotate animation runs, with its alpha)
 * and moves the view's rect and alpha animations on; each frame hands the shown image to GL as a
 * texture over a cleared view. Drawing it on screen is the platform renderer's part, which this
 * host does not have.
 */
public class PhotoRenderer implements GLSurfaceView.Renderer {
    final PhotoView view;
    int viewWidth;
    int viewHeight;
    float scale = 1f;
    float rotate;
    float centerX;
    float centerY;
    ImageBuffer image;
    ImageBuffer overlay;
    int alpha = 255;
    final RectF cropRect = new RectF(0, 0, 1, 1);
    final RectF fromRect = new RectF();
    final RectF toRect = new RectF();
    final RectF currentRect = new RectF();
    long rectAnimStart;
    long rectAnimDuration;
    long alphaAnimStart;
    long alphaAnimDuration;
    float fromAlpha;
    float toAlpha;
    Runnable alphaAnimCallback;
    final TaskQueue pendingTasks = new TaskQueue();
    private int texture;

    /** The renderer's thread. */
    static final class RendererThreads implements java.util.concurrent.ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "PhotoRenderer");
        }
    }

    /** Tasks queued for the renderer's thread; a task added runs after those before it. */
    static final class TaskQueue {
        private final ArrayList<Runnable> queued = new ArrayList<Runnable>();
        private final ExecutorService worker = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new RendererThreads());

        void add(Runnable task) {
            synchronized (queued) {
                queued.add(task);
            }
            worker.execute(new Queued(task));
        }

        /** Runs the task unless it was removed while it waited. */
        private final class Queued implements Runnable {
            private final Runnable task;

            Queued(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                boolean wanted;
                synchronized (queued) {
                    wanted = queued.remove(task);
                }
                if (wanted) {
                    task.run();
                }
            }
        }

        void remove(Runnable task) {
            synchronized (queued) {
                queued.remove(task);
            }
        }

        void clear() {
            synchronized (queued) {
                queued.clear();
            }
        }
    }

    public PhotoRenderer(PhotoView view) {
        this.view = view;
    }

    public void setImage(ImageBuffer buffer, boolean bitmapChanged) {
        image = buffer;
        if (bitmapChanged) {
            // a new bitmap holds its turn itself
            rotate = 0;
        }
        if (buffer != null && (bitmapChanged || viewWidth == 0)) {
            if (viewWidth == 0) {
                viewWidth = view.getWidth() > 0 ? view.getWidth() : buffer.width();
                viewHeight = view.getHeight() > 0 ? view.getHeight() : buffer.height();
            }
            view.fitToView();
        }
        view.requestRender();
    }

    public void setScale(float scale) {
        this.scale = scale;
        view.requestRender();
    }

    public void setRotate(float degrees) {
        this.rotate = degrees;
        view.requestRender();
    }

    /** The part of the view, in fractions, that the image fills. */
    public void setRegion(RectF region) {
        synchronized (cropRect) {
            cropRect.set(region);
        }
        view.requestRender();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        view.requestRender();
    }

    public void setOverlay(ImageBuffer overlay) {
        this.overlay = overlay;
        view.requestRender();
    }

    public void translate(float dx, float dy) {
        centerX -= dx / scale;
        centerY -= dy / scale;
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        if (image != null) {
            view.fitToView();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        if (rectAnimStart > 0) {
            float percent = Math.min(1f, (now - rectAnimStart) / (float) Math.max(1, rectAnimDuration));
            view.applyRectAnimation(percent);
            rectAnimStart = percent >= 1f ? 0 : rectAnimStart;
        }
        if (alphaAnimStart > 0) {
            float percent = Math.min(1f, (now - alphaAnimStart) / (float) Math.max(1, alphaAnimDuration));
            view.applyAlphaAnimation(percent);
            if (percent >= 1f) {
                alphaAnimStart = 0;
                if (alphaAnimCallback != null) {
                    view.post(alphaAnimCallback);
                    alphaAnimCallback = null;
                }
            }
        }
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        ImageBuffer shown = overlay != null ? overlay : image;
        if (shown != null) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, shown.getBitmap(), 0);
        }
        if (rectAnimStart > 0 || alphaAnimStart > 0) {
            view.requestRender();
        }
    }
}
