/*
 * A small view tree drawn through GLCanvas, in which each view knows its children, its bounds
 * relative to its parent and the GLRootView it is attached to. Callers push measure and layout
 * down, and render draws the children in order with the canvas moved to each child's origin.
 * Touches go to the topmost child under the finger, which keeps the gesture until up or cancel.
 * invalidate and requestLayout act only while a root is attached.
 */
package com.peltevik.gallery.ui;

import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A view of the gallery's drawn layer: it is measured, laid out and rendered by the GLRootView that
 * holds the tree, and gets the touches that land on it.
 */
public class GLView {
    public static final int VISIBLE = 0;
    public static final int INVISIBLE = 1;

    /**
     * Relative to the parent: render and touch dispatch both shift by left and top.
     */
    protected final Rect mBounds = new Rect();
    private final ReentrantLock renderLock = new ReentrantLock();
    private final ArrayList<GLView> components = new ArrayList<GLView>();
    private GLRootView root;
    /**
     * The child that took the last ACTION_DOWN; the later events of that gesture go to it.
     */
    private GLView motionTarget;
    private int visibility = VISIBLE;
    private int measuredWidth;
    private int measuredHeight;

    public void addComponent(GLView component) {
        components.add(component);
        // A child added before the tree is attached gets the root later, through the recursion in
        // attachToRoot.
        if (root != null) {
            component.attachToRoot(root);
        }
        requestLayout();
    }

    void attachToRoot(GLRootView root) {
        this.root = root;
        for (GLView component : components) {
            component.attachToRoot(root);
        }
    }

    /** Held while fields that render reads change together; the root holds it while it renders. */
    public void lockRendering() {
        renderLock.lock();
    }

    public void unlockRendering() {
        renderLock.unlock();
    }

    public GLRootView getGLRoot() {
        return root;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        invalidate();
    }

    public int getVisibility() {
        return visibility;
    }

    public int getWidth() {
        return mBounds.width();
    }

    public int getHeight() {
        return mBounds.height();
    }

    /** Asks the root to draw the tree again. */
    public void invalidate() {
        if (root != null) {
            root.invalidate();
        }
    }

    public void requestLayout() {
        if (root != null) {
            root.requestLayout();
        }
    }

    public void measure(int widthSpec, int heightSpec) {
        onMeasure(widthSpec, heightSpec);
    }

    /**
     * Nothing is measured by default, and subclasses call setMeasuredSize.
     */
    protected void onMeasure(int widthSpec, int heightSpec) {
    }

    protected void setMeasuredSize(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void layout(int left, int top, int right, int bottom) {
        // Compared before mBounds is overwritten, so onLayout learns whether the bounds moved.
        boolean changed = left != mBounds.left || top != mBounds.top || right != mBounds.right || bottom != mBounds.bottom;
        mBounds.set(left, top, right, bottom);
        onLayout(changed, left, top, right, bottom);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** Draws this view and its children, the canvas placed at this view's top left. */
    protected void render(GLCanvas canvas) {
        // Children draw in the order they were added, so later ones cover earlier ones; invisible
        // ones are skipped, and each save and restore pair undoes that child's translate.
        for (GLView component : components) {
            if (component.visibility == VISIBLE) {
                canvas.save(GLCanvas.SAVE_FLAG_MATRIX);
                canvas.translate(component.mBounds.left, component.mBounds.top);
                component.render(canvas);
                canvas.restore();
            }
        }
    }

    protected boolean onTouch(MotionEvent event) {
        return false;
    }

    /** Hands a touch to the child under it, else to onTouch; later moves go where the down went. */
    boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            motionTarget = null;
            // Scanned from last to first, the reverse of drawing order, so the child drawn on top
            // is asked first; the first visible child under the point that handles the down keeps
            // the gesture.
            for (int i = components.size() - 1; i >= 0; i--) {
                GLView component = components.get(i);
                if (component.visibility == VISIBLE && component.mBounds.contains(x, y) && dispatchTo(component, event)) {
                    motionTarget = component;
                    return true;
                }
            }
        } else if (motionTarget != null) {
            // Moves, ups and cancels go to the target even outside its bounds, and the target is
            // forgotten when the gesture ends.
            boolean handled = dispatchTo(motionTarget, event);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                motionTarget = null;
            }
            return handled;
        }
        // No child took the down, or no gesture target is set, so this view's own onTouch decides.
        return onTouch(event);
    }

    private static boolean dispatchTo(GLView component, MotionEvent event) {
        // The shared event is shifted into the child's coordinates and back afterwards, so the
        // caller sees it unchanged: for a child at (100, 50), a touch at (130, 70) reaches the
        // child as (30, 20).
        event.offsetLocation(-component.mBounds.left, -component.mBounds.top);
        boolean handled = component.dispatchTouchEvent(event);
        event.offsetLocation(component.mBounds.left, component.mBounds.top);
        return handled;
    }
}
