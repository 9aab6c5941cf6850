/*
 * Displays an editable image on an OpenGL ES 2.0 surface that draws only on request, with
 * PhotoRenderer holding the image, scale, center point, crop rectangle and animation state. Most
 * setters forward straight to the renderer. Animation methods store start and target values under
 * a lock and request a frame, and applyRectAnimation and applyAlphaAnimation interpolate them for
 * a given fraction. fitToView must run once view and image sizes are known, because it sets the
 * static scale limits that clampToBounds enforces.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoView extends GLSurfaceView {
    /**
     * The scale limits are static, so they are shared by every PhotoView and overwritten by
     * whichever instance last calls fitToView; these initial values hold only until then.
     */
    private static float fitScale = 1.0f;
    private static float minScale = 1.0F;
    static float halfScale = 0.5F;
    private static float maxScale = 3.0F;
    static float overScale = 4.5F;

    PhotoViewListener listener;
    public boolean locked = false;

    /**
     * matrixLock guards the rectangle animation fields written in animateRect, and animLock guards
     * the alpha animation fields written in animateAlpha.
     */
    Object matrixLock = new Object();
    Object animLock = new Object();

    private boolean touchEnabled = false;

    private int tapCount = 0;

    TouchListener touchListener = new PhotoViewTouchHandler(this);
    final PhotoRenderer renderer = new PhotoRenderer(this);

    GestureController gestureController;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Requests an 8-bit RGBA configuration without depth or stencil buffers, matching the
        // RGBA_8888 surface format set below.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);

        setRenderer(renderer);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        // In when-dirty mode a frame is drawn only after requestRender, which is why the queue and
        // animation methods call it.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        gestureController = new GestureController(context, touchListener);
    }

    /**
     * Returns the image's on-screen bounds as fractions of the view size, derived from the
     * renderer's scale and the image point shown at the view center. Example: a 1000×500 image at
     * scale 1 centered at (500,250) in a 1000×1000 view gives offsets (0,250). The result is left
     * 0, top 0.25, right 1, bottom 0.75.
     */
    public final RectF getDisplayRect() {
        RectF retVal = new RectF();
        float width = this.renderer.viewWidth, height = this.renderer.viewHeight;
        float scale = renderer.scale;
        float offsetX = renderer.viewWidth / 2.0f - renderer.centerX * scale;
        float offsetY = renderer.viewHeight / 2.0f - renderer.centerY * scale;

        float centerX =  (offsetX + renderer.image.width() * scale / 2.0f) / width;
        float centerY = (offsetY + renderer.image.height() * scale / 2.0f) / height;

        float p_width = renderer.image.width() * renderer.scale / renderer.viewWidth;
        float p_height = renderer.image.height() * renderer.scale / renderer.viewHeight;

        retVal.left = centerX - p_width / 2.0f ;
        retVal.top = centerY - p_height / 2.0f;
        retVal.right = retVal.left + p_width;
        retVal.bottom = retVal.top + p_height;

        return retVal;
    }

    /**
     * Pixel position of the image's left edge: half the view width minus the scaled center point.
     */
    private float getOffsetX() {
        return renderer.viewWidth / 2 - renderer.scale
                * renderer.centerX;
    }

    private float getOffsetY() {
        return renderer.viewHeight / 2 - renderer.scale
                * renderer.centerY;
    }

    /**
     * Pixel position of the image's right edge; getBottomEdge does the same vertically.
     */
    private float getRightEdge() {
        return getOffsetX()  + renderer.image.width() * renderer.scale;
    }

    private float getBottomEdge() {
        return getOffsetY() + renderer.image
                .height() * renderer.scale;
    }

    /**
     * Pulls scale and center back into range, then animates from the old display rect to the new
     * one over 100 ms. Below minScale the image returns to that scale and is centered. Otherwise
     * scale is capped at maxScale, and each axis is handled on its own: the image is centered if
     * it fits, or shifted so no gap shows at either edge.
     */
    final void clampToBounds() {
        RectF pre = getDisplayRect();

        if (this.renderer.scale < minScale) {
            this.renderer.scale = minScale;
            this.renderer.centerX =  (this.renderer.image.width() / 2);
            this.renderer.centerY = (this.renderer.image.height() / 2);
        } else {
            if (this.renderer.scale > maxScale) {
                this.renderer.scale = maxScale;
            }

            // Example: an image 2000 wide at scale 1 in a 1000-wide view with centerX 300 has left
            // offset 500-300=200 > 0, a gap on the left. centerX becomes 1000/2=500, which puts
            // the left edge at 0.
            if (renderer.scale * renderer.image.width() <= renderer.viewWidth) {
                renderer.centerX = (renderer.image.width() / 2);
            } else if (getOffsetX()  > 0) {
                renderer.centerX = (int) (renderer.viewWidth / (2.0f * renderer.scale));
            } else if (getRightEdge() < renderer.viewWidth) {
                renderer.centerX = (int) (renderer.image.width() - renderer.viewWidth / (2.0f * renderer.scale));
            }

            if (renderer.scale * renderer.image.height() <= renderer.viewHeight) {
                renderer.centerY = (renderer.image.height() / 2);
            } else if (getOffsetY() > 0) {
                renderer.centerY = (int) (renderer.viewHeight / (2.0f * renderer.scale));
            } else if (getBottomEdge() < renderer.viewHeight) {
                renderer.centerY = (int) (renderer.image.height() - renderer.viewHeight / (2.0f * renderer.scale));
            }
        }

        animateRect(pre, getDisplayRect(), 100);
    }

    /**
     * Picks the scale that fits the whole image, the smaller of the width and height ratios. It
     * sets the static limits as multiples of that scale and centers the image. Example: a
     * 2000×1000 image in a 1000×1000 view gives ratios 0.5 and 1, so fitScale 0.5, minScale 0.5,
     * halfScale 0.25, maxScale 2 and overScale 3.
     */
    final void fitToView() {
        float ratio = (float) renderer.viewWidth / (float) renderer.image.width();

        float ratioH = renderer.viewHeight / (float) renderer.image.height();

        fitScale = (ratio > ratioH) ? ratioH : ratio;
        minScale = 1.0F * fitScale;
        halfScale = 0.5F * fitScale;
        maxScale = 4.0F * fitScale;
        overScale = 6.0F * fitScale;

        this.renderer.scale = fitScale;
        renderer.centerX = (renderer.image.width() / 2);
        renderer.centerY = (renderer.image.height() / 2);

    }

    /**
     * Copies the crop rectangle while holding its lock, so callers get a consistent snapshot they
     * can change without affecting the renderer.
     */
    public RectF getCropRect() {
        synchronized (renderer.cropRect) {
            return new RectF(renderer.cropRect);
        }    }

    /**
     * Sets the listener.
     */
    public void setListener(PhotoViewListener l) {
        this.listener = l;
    }

    /**
     * Adds the task to the renderer's pending list and requests a frame, since in when-dirty mode
     * nothing would be drawn otherwise.
     */
    public void addPendingTask(Runnable run) {
        this.renderer.pendingTasks.add(run);
        requestRender();
    }

    public void removePendingTask(Runnable run) {
        this.renderer.pendingTasks.remove(run);
    }

    /**
     * Empties the renderer's whole pending list, including tasks queued by other callers.
     */
    public void flush() {
        this.renderer.pendingTasks.clear();
    }

    public void setImage(final ImageBuffer b, boolean bitmapChanged) {
        this.renderer.setImage(b, bitmapChanged);
    }

    public void setScale(float s) {
        this.renderer.setScale(s);
    }

    public void setRotate(float degrees) {
        this.renderer.setRotate(degrees);
    }

    public void setRegion(RectF region) {
        this.renderer.setRegion(region);
    }

    public void setAlpha(int alpha) {
        this.renderer.setAlpha(alpha);
    }

    public void setOverlay(ImageBuffer overlay) {
        this.renderer.setOverlay(overlay);
    }

    /**
     * While rectAnimStart is positive, the new animation starts from currentRect, the rectangle
     * last shown. A call made mid-animation therefore continues from where the image is instead of
     * jumping back to from.
     */
    public void animateRect(RectF from, RectF to, long duration) {
        synchronized (matrixLock) {
            if (this.renderer.rectAnimStart <= 0) {
                this.renderer.fromRect.set(from);
            } else {
                this.renderer.fromRect.set(this.renderer.currentRect);
            }
            this.renderer.toRect.set(to);
            this.renderer.rectAnimStart = SystemClock.uptimeMillis();
            this.renderer.rectAnimDuration = duration;
        }
        requestRender();
    }

    /**
     * Stores the alpha animation under animLock and shows the start value at once, scaled from 0–1
     * to 0–255; r is kept as the renderer's alpha callback. Example: alpha1 0.5 sets alpha
     * (int)127.5 = 127.
     */
    public void animateAlpha(float alpha1, float alpha2, long duration,
                             Runnable r) {
        synchronized (animLock) {
            this.renderer.fromAlpha = alpha1;
            this.renderer.toAlpha = alpha2;
            this.renderer.alphaAnimStart = SystemClock.uptimeMillis();
            this.renderer.alphaAnimDuration = duration;

            this.renderer.setAlpha((int) (alpha1 * 255));
            this.renderer.alphaAnimCallback = r;
        }
        requestRender();
    }

    /**
     * The superclass always sees the event. The gesture controller gets it, and the event counts
     * as handled, only while touchEnabled is true.
     */
    @Override
    public boolean onTouchEvent (MotionEvent event){
        super.onTouchEvent(event);
        boolean ret = false;
        if (touchEnabled) {
            gestureController.onTouchEvent(event);
            ret = true;
        }
        return ret;
    }

    // Interpolates the displayed region between the animation's start and target rectangles.
    void applyRectAnimation(float percent) {
        // Example: percent 0.5 with fromRect.left 0 and toRect.left 0.2 gives left 0.1. The result
        // is kept in currentRect, which animateRect reads when a new animation starts mid-way.
        float left = renderer.fromRect.left + percent
                * (renderer.toRect.left - renderer.fromRect.left);
        float right = renderer.fromRect.right + percent
                * (renderer.toRect.right - renderer.fromRect.right);
        float top = renderer.fromRect.top + percent
                * (renderer.toRect.top - renderer.fromRect.top);
        float bottom = renderer.fromRect.bottom + percent
                * (renderer.toRect.bottom - renderer.fromRect.bottom);
        renderer.currentRect.set(left, top, right, bottom);
        renderer.setRegion(renderer.currentRect);
    }

    // Interpolates the overlay alpha between the animation's start and target values.
    void applyAlphaAnimation(float percent) {
        // Example: fromAlpha 0, toAlpha 1 and percent 0.4 give 0.4×255 = 102.
        float alpha = (renderer.fromAlpha + percent
                * (renderer.toAlpha - renderer.fromAlpha)) * 255;
        renderer.setAlpha((int) alpha);
    }

    public void translate(float dx, float dy) {
        this.renderer.translate(dx, dy);
    }

    public ImageBuffer getImage() {
        return renderer.image;
    }

}
