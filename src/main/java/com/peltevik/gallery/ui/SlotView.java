/*
 * Draws a vertically scrolling grid on a GL canvas and turns touches into slot events. Gestures
 * feed scroll deltas to the inner Scroller, which may run up to a header's height past either end.
 * render clamps that position before giving it to the Layout, draws the header or footer for any
 * overshoot, then has the presenter draw each visible slot at its bounds. When the finger lifts,
 * the position snaps back inside the range unless a scroll animation is running. Hit tests add the
 * clamped scroll to the touch y so they match the layout's content coordinates.
 */
package com.peltevik.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peltevik.gallery.anim.ScrollAnimation;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.imp.ReleaseIndicator;
import com.peltevik.gallery.ui.imp.SlotPresenter;
import com.peltevik.gallery.util.DensityUtils;

/**
 * A scrolling grid of slots. Its layout places them, its presenter draws each, and its listener
 * hears taps and long taps. It scrolls vertically; pulled past its ends it shows a header above
 * and a footer below the content.
 */
public class SlotView extends GLView {
    protected final Context mContext;
    protected final Activity mActivity;
    public final int mMode;
    protected final Layout mLayout;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Scroller mScroller = new Scroller();
    protected final EdgeEffect mEdgeEffect = new EdgeEffect();
    protected final GestureDetector mGestureDetector;
    /**
     * A no-op default, so every call on the listener works without a null check.
     */
    protected SlotListener mSlotListener = new SlotListener() {
    };
    protected final ReleaseIndicator mFooterSpinner;
    protected boolean mFooterSpinnerVisible;
    protected ScrollAnimation mScrollAnimation;
    protected Texture mArrowTexture;
    /** Pull states: 1 pulling, 2 released, 5 far enough to refresh. */
    protected int mPullState = 1;
    /** Below 0 while pulled down, above 0 while pulled up. */
    protected int mPullDirection;
    /**
     * Also the furthest the Scroller may go past either end.
     */
    protected int mHeaderHeight = DensityUtils.dpToPixel(60);
    protected int mPreviewAreaHeight;
    protected int mHeaderPaddingX = DensityUtils.dpToPixel(10);
    protected int mHeaderPaddingTop = DensityUtils.dpToPixel(10);
    protected int mButtonMargin = DensityUtils.dpToPixel(6);
    protected int mContentTop;
    protected int mScrollX;
    protected int mScrollY;
    /** 0 shows the edge effect on an overscroll. */
    protected int mOverscrollEffect;
    protected boolean mLoadMoreDisabled;
    protected boolean mPullDownEnabled = true;
    protected boolean mPullUpEnabled = true;
    protected boolean mDownInScrolling;
    /**
     * Until a presenter is set, render draws no slots.
     */
    private SlotPresenter mPresenter;
    private boolean mSelectionMode;
    /**
     * Reused for every slot's bounds in render, so a frame allocates no rects.
     */
    private final Rect tempRect = new Rect();

    public SlotView(AppBridge bridge, LayoutSpec spec, int mode) {
        mContext = bridge.getAndroidContext();
        mActivity = bridge.activity;
        mMode = mode;
        // createLayout runs during construction, so an override cannot rely on its own class's
        // fields; the spec is applied right after.
        mLayout = createLayout(mode);
        mLayout.setLayoutSpec(spec);
        mFooterSpinner = new ReleaseIndicator(mContext);
        mArrowTexture = new IconTexture(mContext, com.peltevik.R.drawable.ic_pulltorefresh_arrow);
        // Passing mHandler ties the detector's tap and long-press timing to the main looper.
        mGestureDetector = new GestureDetector(mContext, new Gestures(), mHandler);
    }

    /**
     * The mode is not looked at here; every mode gets the square grid unless a subclass overrides
     * this.
     */
    protected Layout createLayout(int mode) {
        return new GridRenderer(mContext);
    }

    public void setSlotPresenter(SlotPresenter presenter) {
        mPresenter = presenter;
    }

    public void setSlotListener(SlotListener listener) {
        mSlotListener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        mSelectionMode = selectionMode;
        invalidate();
    }

    public Layout getLayout() {
        return mLayout;
    }

    public void setSlotCount(int count) {
        // Relayout is asked for so the visible range covers the new count before the next draw.
        mLayout.setSlotCount(count, true);
        invalidate();
    }

    public boolean isPullable() {
        return mPullDownEnabled || mPullUpEnabled;
    }

    public int getLayoutMode() {
        return mMode;
    }

    public int getScrollPosition() {
        return mScroller.getPosition();
    }

    /** A tap on the header above the content; true when it was handled. */
    public boolean onHeaderTap(MotionEvent event) {
        return false;
    }

    protected void renderHeader(GLCanvas canvas) {
    }

    protected void renderFooter(GLCanvas canvas) {
    }

    /** Draws the texture stretched over a box whose inside is (x, y, width, height). */
    public void drawFrame(GLCanvas canvas, Rect paddings, Texture texture, int x, int y, int width, int height) {
        // The paddings widen the box on each side, e.g. paddings of 4 all round turn an inside of
        // (10, 10, 100, 50) into a draw at (6, 6, 108, 58).
        texture.draw(canvas, x - paddings.left, y - paddings.top, width + paddings.left + paddings.right, height + paddings.top + paddings.bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size goes first so getMaxScroll reflects the new height. The Scroller's own position
        // is left as is, and only the layout's copy is clamped into 0 to max.
        mLayout.setSize(right - left, bottom - top);
        mScroller.setRange(mLayout.getMaxScroll());
        mLayout.setScrollPosition(Math.max(0, Math.min(mScroller.getPosition(), mLayout.getMaxScroll())));
    }

    @Override
    protected void render(GLCanvas canvas) {
        // While an animation runs, each frame takes its position and asks for another frame.
        if (mScrollAnimation != null && mScrollAnimation.isActive()) {
            mScroller.setPosition(mScrollAnimation.getPosition());
            invalidate();
        }
        int position = mScroller.getPosition();
        // With max scroll 1000, position -40 gives -1 (header shown) and 1030 gives 1 (footer
        // shown).
        mPullDirection = position < 0 ? -1 : position > mLayout.getMaxScroll() ? 1 : 0;
        mLayout.setScrollPosition(Math.max(0, Math.min(position, mLayout.getMaxScroll())));
        mScrollY = position;
        canvas.save(GLCanvas.SAVE_FLAG_MATRIX);
        // The canvas moves by the raw, unclamped position, so an overshoot slides the content away
        // from the pulled edge and the header or footer appears in the gap.
        canvas.translate(-mScrollX, -mScrollY);
        if (position < 0) {
            renderHeader(canvas);
        }
        if (mPresenter != null) {
            // Only the layout's visible range is drawn; each slot is moved to its content bounds,
            // and the outer translate accounts for the scroll.
            for (int i = mLayout.getVisibleStart(); i < mLayout.getVisibleEnd(); i++) {
                Rect bounds = mLayout.getSlotBounds(i, tempRect);
                canvas.save(GLCanvas.SAVE_FLAG_MATRIX);
                canvas.translate(bounds.left, bounds.top);
                mPresenter.renderSlot(canvas, i, bounds.width(), bounds.height());
                canvas.restore();
            }
        }
        if (position > mLayout.getMaxScroll()) {
            renderFooter(canvas);
        }
        canvas.restore();
        // The matrix is restored first, so children drawn by the base class are not scrolled.
        super.render(canvas);
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        // The detector sees every event first, so tap and long-press callbacks come before the
        // release handling below.
        mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mSlotListener.onUp(false);
            mEdgeEffect.onRelease();
            // pulled past an end, it goes back
            int position = mScroller.getPosition();
            // An active animation keeps setting the position in render, so the snap-back is left
            // to it.
            if (mScrollAnimation == null || !mScrollAnimation.isActive()) {
                mScroller.setPosition(Math.max(0, Math.min(position, mLayout.getMaxScroll())));
            }
            invalidate();
        }
        return true;
    }

    private int slotAt(MotionEvent e) {
        // The scroll added is clamped at 0, so while pulled down a touch is tested as if the grid
        // were at the top; a point in a gap or past the last slot gives -1.
        SlotHit hit = mLayout.findSlotAt(e.getX(), e.getY() + Math.max(0, mScroller.getPosition()));
        return hit == null || !hit.exact ? -1 : hit.slot;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            mSlotListener.onDown(slotAt(e));
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Header taps count only while pulled down; onHeaderTap returns false here, so the tap
            // falls through to the slots.
            if (mScroller.getPosition() < 0 && onHeaderTap(e)) {
                return true;
            }
            SlotHit hit = mLayout.findSlotAt(e.getX(), e.getY() + Math.max(0, mScroller.getPosition()));
            // Taps in gaps or past the last slot reach no listener; kind 0 marks a tap on a slot.
            if (hit != null && hit.exact) {
                mSlotListener.onSingleTapUp(0, hit.slot, hit);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int slot = slotAt(e);
            if (slot >= 0) {
                mSlotListener.onLongTap(slot);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, moving the content toward its end;
            // e.g. position 990, max 1000, delta 30 gives 1020 and an overscroll of 20.
            int overscroll = mScroller.startScroll(Math.round(distanceY), 0, mLayout.getMaxScroll());
            // Only overscroll effect 0 feeds the edge glow.
            if (mOverscrollEffect == 0 && overscroll != 0) {
                mEdgeEffect.onPull(overscroll);
            }
            invalidate();
            return true;
        }
    }

    /** The scroll position; it may go past the ends by as much as a header while pulled. */
    public class Scroller {
        private int position;
        private int max;
        private boolean finished = true;

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        void setRange(int max) {
            this.max = max;
        }

        public boolean isFinished() {
            return finished;
        }

        public void forceFinished() {
            finished = true;
        }

        /** Moves by delta within min to max, plus a header's height past either; returns how far past. */
        public int startScroll(int delta, int min, int max) {
            // The range given here also replaces the one set by setRange.
            this.max = max;
            // Capped a header's height beyond each end, e.g. with a header of 150 px, position
            // -140 and delta -50 stop at -150, and -150 is returned.
            position = Math.max(min - mHeaderHeight, Math.min(position + delta, max + mHeaderHeight));
            return position < min ? position - min : position > max ? position - max : 0;
        }
    }

    /** How far the content is pulled past an end, for the edge glow. */
    public static class EdgeEffect {
        private int pulled;

        public void onPull(int distance) {
            // Distances add up over successive pulls until release; a pull at the top adds
            // negative values.
            pulled += distance;
        }

        public void onRelease() {
            // Any release clears the pull, whichever end it was at.
            pulled = 0;
        }
    }
}
