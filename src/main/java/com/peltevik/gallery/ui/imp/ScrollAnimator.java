/*
 * Animates the scroll position of a ScrollController, reading its bounds, items, scrollers and
 * flags through host. startScroll records the start and target and applies the first frame.
 * interpolate picks an edge-spring, fling or straight-line update according to animKind. snapBack
 * starts a kind-2 scroll toward the rest or clamped position, but only while no animation is
 * running.
 */
package com.peltevik.gallery.ui.imp;

import com.peltevik.camera.tool.MathHelper;
import com.peltevik.gallery.ui.AnimationTime;
import com.peltevik.gallery.ui.Interpolators;

class ScrollAnimator extends Animator {

    public int currentY, startY, targetY;
    /**
     * Position the content settles to when idle.
     */
    public int restX, restY;
    public int startX, targetX;
    public int mCurrentX;
    public int scrollOffset;
    /**
     * The rest position is the offset that centers centerRect in the view. For example, a centerX
     * of 600 with a viewWidth of 800 gives a restX of 200.
     */
    public void computeRestPosition() {
        if (host.centerOnRect && !host.centerRect.isEmpty()) {
            restX = host.centerRect.centerX() - host.viewWidth / 2;
            if (host.snapToRest) {
                restY = 0;
            } else {
                restY = host.centerRect.centerY() - host.viewHeight / 2;
            }
        } else {
            restX = 0;
            restY = 0;
        }
    }
    final ScrollController host;

      ScrollAnimator(ScrollController scrollController) {
          this.host = scrollController;
    }

    /**
     * Returns false without changing any state when the position is already at the target.
     * Otherwise it clears scrollOffset, takes the duration from the table entry for type, and
     * applies the first frame at once.
     */
    final boolean startScroll(int tx, int ty, int type) {
        if (mCurrentX != tx || currentY != ty) {
            animKind = type;
            startX = mCurrentX;
            startY = currentY;
            targetX = tx;
            targetY = ty;
            startTime = AnimationTime.startTime();
            duration = ScrollController.animationDurations[type];
            scrollOffset = 0;

            advanceAnimation();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false while an animation is running, at the start edge for kind 0, or when snap-back
     * is blocked. Only the first item's scale is considered.
     */
    @Override
    public boolean snapBack() {
        if (startTime != -1) {
            return false;
        }

        if (animKind == 0 && host.edgeListener.atStartEdge()) return false;

        if (host.snapBackBlocked)
            return false;

        ScrollItem fristItem = host.items.get(0);

        final float FACTOR = 0.7f;
        float v = host.extendedScaleRange ? fristItem.minScale * FACTOR : fristItem.minScale;
        float u = host.extendedScaleRange ? fristItem.maxScale * 1.4f : fristItem.maxScale;
        // The extended range widens the limits. For example, a min of 1 and a max of 4 become 0.7
        // to 5.6, and a scale of 0.5 clamps to 0.7.
        float edgeTrail = MathHelper.clamp(fristItem.scale, v, u);

        int currentScroll = mCurrentX;
        int currentYScroll = restY;
        int desScrollTo;
        if (host.snapToRest) {
            desScrollTo = restX;
        } else {
            host.calculateBounds(edgeTrail, ScrollController.tempBounds);
            desScrollTo = currentScroll;
            if (!host.isAtScale(edgeTrail)) {
                // The value is rounded by adding 0.5 and then truncating toward zero. For example,
                // a scale of 0.5 clamped to 0.7 with a factor of 100 gives -19.5, which is stored
                // as -19.
                int adjust = (int) ((fristItem.scale - edgeTrail) * host.scaleOffsetFactor + 0.5f);
                desScrollTo += adjust;
            }
            desScrollTo = MathHelper.clamp(desScrollTo, host.minX, host.maxX);
        }

        // The y target is always restY, so a vertical difference alone is enough to start a
        // scroll.
        if (desScrollTo != mCurrentX || currentYScroll != currentY) {
            return startScroll(desScrollTo, currentYScroll, 2);
        } else {
            return false;
        }
    }

    @Override
    protected boolean interpolate(float p) {
        boolean isEnd = animKind == 6 ? updateEdgeSpring(p) :
                        animKind == 7 ? updateFling(p) :
                                  updateInterpolation(p);
        return isEnd;
    }

    /**
     * Stops the fling and pins x to restX as soon as it crosses rest on a side the host does not
     * allow. direction serves only as the flag for that.
     */
    private boolean updateFling(float p) {
        host.flingScroller.computeScrollOffset();
        mCurrentX = host.flingScroller.getCurrX() + scrollOffset;

        int direction = -1;
        if (mCurrentX < restX) {
            if (!host.allowBelowRest) {
                direction = 3;
            }
        } else if (mCurrentX > restX) {
            if (!host.allowAboveRest) {
                direction = 1;
            }
        }

        if (direction != -1) {
            host.flingScroller.forceFinished(true);
            mCurrentX = restX;
        }
        return host.flingScroller.isFinished();
    }

    private boolean updateEdgeSpring(float p) {
        host.edgeSpring.update(p);

        ScrollItem first = host.items.get(0);
        host.applyScale(first.scale);

        int oldX = mCurrentX;
        mCurrentX = host.edgeSpring.getCurrX();

        // Reports overscroll only on the frame where x first lands exactly on a bound. It passes
        // the negated velocity at minX or the velocity at maxX, each with 0.5 added and then
        // truncated, along with direction 3 or 1.
        if (oldX > host.minX && mCurrentX == host.minX) {
            int v = (int) (-host.edgeSpring.getVelocity() + 0.5f);
            host.edgeListener.onEdgeOverscroll(v, 3);
        } else if (oldX < host.maxX && mCurrentX == host.maxX) {
            int v = (int) (host.edgeSpring.getVelocity() + 0.5f);
            host.edgeListener.onEdgeOverscroll(v, 1);
        }
        return p >= 1f;
    }

    private boolean updateInterpolation(float p) {
        boolean done = true;
        if (p >= 1) {
            mCurrentX = targetX;
            currentY = targetY;
        } else {
            // interpolate the position
            if (animKind == 9) {
                p = Interpolators.accelerateDecelerate(p);
            }

            mCurrentX = (int) (startX + (targetX - startX) * p);
            currentY = (int) (startY + (targetY - startY) * p);

            if (animKind == 9 || currentY != targetY || mCurrentX != targetX) {
                done = false;
            }
        }
        return done;
    }
}
