package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.peltevik.camera.PhotoEditor.GestureController;

/**
 * The crop box over the photo, in fractions of the view. A drag near an edge or corner moves those
 * edges (dragMode bits: 1 left, 2 top, 4 right, 8 bottom), a drag inside moves the box, a pinch
 * scales it; with an aspect ratio the box keeps it. Letting go, or a ratio given, tells the listener
 * the new box. It fades in with mAlpha when shown.
 */
public class CropView extends View {
    private static final float EDGE = 0.08f;
    int mAlpha = 0;
    int fadeState;
    int dragMode;
    int lastSpanX = -1;
    int lastSpanY = -1;
    boolean fadingIn;
    boolean fadingOut;
    float lastX;
    float lastY;
    private final RectF box = new RectF(0, 0, 1, 1);
    private float aspectRatio;
    private CropCallback listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private final GestureController scale;
    private final Paint paint = new Paint();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new CropGestureListener(this));
        scale = new GestureController(context, new CropScaleListener(this));
    }

    public void setCropListener(CropCallback listener) {
        this.listener = listener;
    }

    /** The box in fractions; null for the largest box of the aspect ratio, centred. */
    public void setCropRect(RectF rect) {
        if (rect != null) {
            box.set(rect);
        } else {
            box.set(0, 0, 1, 1);
            fitAspect();
        }
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(box);
    }

    /** Width over height of the photo's box; 0 for a free box. */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        if (fitAspect()) {
            tellListener();
        }
        invalidate();
    }

    /** Gives the box the aspect ratio; false when there is none or the view has no size yet. */
    private boolean fitAspect() {
        if (aspectRatio <= 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float w = box.width() * getWidth();
        float h = box.height() * getHeight();
        if (w / h > aspectRatio) {
            w = h * aspectRatio;
        } else {
            h = w / aspectRatio;
        }
        float cx = box.centerX();
        float cy = box.centerY();
        box.set(cx - w / getWidth() / 2, cy - h / getHeight() / 2, cx + w / getWidth() / 2, cy + h / getHeight() / 2);
        return true;
    }

    /** Once laid out over the photo, the box takes its aspect ratio: the box shown is the box applied. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fitAspect()) {
            tellListener();
        }
    }

    private void tellListener() {
        if (listener != null) {
            listener.onCropChanged(new RectF(box), true);
        }
    }

    public void postTask(Runnable task) {
        handler.postDelayed(task, 16);
    }

    /** Which edges a drag from (x, y) moves: those near it, or all (the whole box) inside it. */
    void beginDrag(float x, float y) {
        float fx = x / Math.max(1, getWidth());
        float fy = y / Math.max(1, getHeight());
        dragMode = 0;
        if (Math.abs(fx - box.left) < EDGE) dragMode |= 1;
        if (Math.abs(fy - box.top) < EDGE) dragMode |= 2;
        if (Math.abs(fx - box.right) < EDGE) dragMode |= 4;
        if (Math.abs(fy - box.bottom) < EDGE) dragMode |= 8;
        if (dragMode == 0 && box.contains(fx, fy)) {
            dragMode = 16;
        }
    }

    /** Moves the dragged edges, or the box, by pixels; the box stays in the view and keeps its ratio. */
    void drag(float dx, float dy) {
        float fx = dx / Math.max(1, getWidth());
        float fy = dy / Math.max(1, getHeight());
        if (dragMode == 16) {
            fx = Math.max(-box.left, Math.min(fx, 1 - box.right));
            fy = Math.max(-box.top, Math.min(fy, 1 - box.bottom));
            box.offset(fx, fy);
        } else {
            if ((dragMode & 1) != 0) box.left = Math.max(0, Math.min(box.left + fx, box.right - EDGE));
            if ((dragMode & 2) != 0) box.top = Math.max(0, Math.min(box.top + fy, box.bottom - EDGE));
            if ((dragMode & 4) != 0) box.right = Math.min(1, Math.max(box.right + fx, box.left + EDGE));
            if ((dragMode & 8) != 0) box.bottom = Math.min(1, Math.max(box.bottom + fy, box.top + EDGE));
            fitAspect();
        }
        invalidate();
    }

    /** Grows (positive) or shrinks each dragged edge by pixels. */
    void moveBy(int dx, int dy) {
        float fx = dx / (float) Math.max(1, getWidth());
        float fy = dy / (float) Math.max(1, getHeight());
        box.set(Math.max(0, box.left - fx), Math.max(0, box.top - fy), Math.min(1, box.right + fx), Math.min(1, box.bottom + fy));
        fitAspect();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            scale.onTouchEvent(event);
        } else {
            gestures.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastSpanX = -1;
            dragMode = 0;
            tellListener();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor((mAlpha / 2) << 24);
        float l = box.left * getWidth(), t = box.top * getHeight(), r = box.right * getWidth(), b = box.bottom * getHeight();
        canvas.drawRect(0, 0, getWidth(), t, paint);
        canvas.drawRect(0, b, getWidth(), getHeight(), paint);
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, getWidth(), b, paint);
        paint.setColor((mAlpha << 24) | 0xffffff);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(l, t, r, b, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
