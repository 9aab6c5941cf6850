/*
 * Extends SlotView with pull-to-refresh, a draggable fast-scroll thumb and placeholder content for
 * an empty grid. onTouch sends each gesture either to handlePullTouch, which turns thumb drags
 * into scroller movement, or to the gesture detector plus pull-state tracking. On release, that
 * second path goes to onPullReleased, the refresh listener or a snap-back animation. render draws
 * placeholders through PullHeaderDrawer when no slots are visible; otherwise it draws the thumb
 * and stores its hit rectangle, which the next ACTION_DOWN tests. The touch handlers set
 * mPullActive and the touch timestamps, which decide how long the thumb stays on screen.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.peltevik.gallery.anim.AnimationListener;
import com.peltevik.gallery.anim.ScrollAnimation;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.GridLayout;
import com.peltevik.gallery.ui.GridRenderer;
import com.peltevik.gallery.ui.IconTexture;
import com.peltevik.gallery.ui.Layout;
import com.peltevik.gallery.ui.LayoutSpec;
import com.peltevik.gallery.ui.NinePatchTexture;
import com.peltevik.gallery.ui.SlotView;
import com.peltevik.gallery.ui.StringTexture;
import com.peltevik.gallery.ui.Texture;
import com.peltevik.gallery.util.DensityUtils;

public class PullRefreshView extends SlotView {

	private NinePatchTexture mBackground;
	private IconTexture mHeaderIcon;
	private StringTexture mHeaderTitle;
	private boolean mRefreshEnabled;
	/**
	 * Extra distance from the right edge, added to the thumb width when placing the thumb and its
	 * hit rectangle.
	 */
	public int mScrollbarOffset;
	private PullRefreshListener mRefreshListener;

	private StringTexture mPullHintText;
	private StringTexture mReleaseHintText;
	private StringTexture mRefreshingHintText;
	public StringTexture mLoadingTextFirst;
	private StringTexture mLoadingTextSecond;
	private StringTexture mLoadingTextThird;
	private StringTexture mLoadingTextFourth;
	private StringTexture mLoadingTextFifth;
	private IconTexture mScrollThumb;
	private Texture mPreviewTexture;
	private StringTexture mCenterHint;

	private int mPreviewWidth;
	private int mPreviewHeight;
	private int mPreviewLeft;
	private int mPreviewTop;
	private int mPreviewDrawWidth;
	private int mPreviewDrawHeight;

	private IconTexture mScrollbarThumb;
	private IconTexture mScrollbarTrack;
	/**
	 * Set by render on each frame the thumb is drawn; onTouch only starts a thumb drag while this
	 * is true.
	 */
	private boolean mScrollbarShown = false;
	private float mDownY;
	private float mLastMotionY;
	/**
	 * Uptime stamps read by shouldShowScrollbar and the slide-out in render; a down stamp newer
	 * than the up stamp (up is reset to 0 on down) means a touch is in progress.
	 */
	private long mTouchDownTime;
	private long mTouchUpTime;

	/**
	 * Hit rectangle for the thumb, rebuilt by render from the drawn thumb position and widened
	 * right and down by the hit paddings.
	 */
	private Rect mScrollbarRect = new Rect();
	/**
	 * True from an ACTION_DOWN on the thumb until handlePullTouch sees ACTION_UP; while it is set,
	 * every event goes to handlePullTouch.
	 */
	private boolean mTouchInBar = false;
	private int mScrollbarHitPaddingX = DensityUtils.dpToPixel(30);
	private int mScrollbarHitPaddingY = DensityUtils.dpToPixel(30);

	public boolean isSecondButtonPressed() {
		return mSecondButtonPressed;
	}

	/**
	 * Rectangle of the second button in the preview header, computed by renderHeader in layout
	 * mode 1; onHeaderTap uses mBarLeft to split the tap area.
	 */
	private int mBarWidth;
	private int mBarHeight;
	private int mBarLeft;
	private int mBarTop;

	/**
	 * Which header area onHeaderTap last saw: false for the left area, true for the right.
	 */
	private boolean mSecondButtonPressed;

	/**
	 * Handles taps only while the view is pulled down by more than a quarter of the preview area
	 * height; with mPreviewAreaHeight 400 the scroller must be below -100. The area from
	 * mHeaderPaddingX to mBarLeft clears mSecondButtonPressed and the area from mBarLeft to the
	 * right padding sets it. Both then make the same onSlotClick call, so only the flag differs
	 * between them.
	 */
	@Override
	public boolean onHeaderTap(MotionEvent event) {
		if (!isPullable()) { // not pullable
			return false;
		}
		if (mPullDirection < 0) {
			if (mScroller.getPosition() < -mPreviewAreaHeight / 4) {
				RectF second = new RectF(mHeaderPaddingX, mHeaderPaddingTop, mBarLeft, mPreviewAreaHeight);
				RectF third = new RectF(mBarLeft, mHeaderPaddingTop, getWidth() - mHeaderPaddingX, mPreviewAreaHeight);
				if (second.contains(event.getX(), event.getY())) {
					mSecondButtonPressed = false;
					invalidate();
					mSlotListener.onSlotClick(-3, -3, null);
					return true;
				} else if (third.contains(event.getX(), event.getY())) {
					mSecondButtonPressed = true;
					mSlotListener.onSlotClick(-3, -3, null);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds all textures up front. Any mode other than 0 disables refresh, and modes 2 and 5 also
	 * get their own caption and icon in the header drawer; mode 0 uses the mode-3 caption.
	 */
	public PullRefreshView(AppBridge bridge, LayoutSpec spec, int mode) {
		super(bridge, spec, mode);
		mBackground = new NinePatchTexture(bridge.getAndroidContext(),
				2130838036);
		mHeaderIcon = new IconTexture(bridge.getAndroidContext(), 2130838234);
		mScrollThumb = new IconTexture(bridge.getAndroidContext(),
				2130838339);

		mHeaderTitle = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493862), DensityUtils.dpToPixel(14),
				Color.WHITE);
		mPullHintText = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493839),
				DensityUtils.dpToPixel(14), Color.WHITE);
		mReleaseHintText = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493840),
				DensityUtils.dpToPixel(14), Color.WHITE);
		mRefreshingHintText = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493843),
				DensityUtils.dpToPixel(14), Color.WHITE);

		mLoadingTextFirst = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493966),
				DensityUtils.dpToPixel(14), Color.WHITE);
		mLoadingTextSecond = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493967),
				DensityUtils.dpToPixel(14), Color.WHITE);
		mLoadingTextThird = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493968),
				DensityUtils.dpToPixel(14), Color.WHITE);
		mLoadingTextFourth = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493969),
				DensityUtils.dpToPixel(14), Color.WHITE);
		mLoadingTextFifth = StringTexture.newInstance(
				bridge.getAndroidContext().getString(2131493970),
				DensityUtils.dpToPixel(14), Color.WHITE);

		mScrollbarThumb = new IconTexture(mContext, 2130838333);
		mScrollbarTrack = new IconTexture(mContext, 2130838560);
		mScrollbarShown = false;

		// Must be created before the setHeaderText calls below, which write into this drawer.
		mPullHeader = new PullHeaderDrawer(this, mContext);
		if (mode != 0) {
			mRefreshEnabled = false;
			if (mode == 2) {
				setHeaderText(mContext, 2);
				mPullHeader.mIcon = new IconTexture(mContext, 2130837595);
			} else if (mode == 5) {
				setHeaderText(mContext, 5);
				mPullHeader.mIcon = new IconTexture(mContext, 2130837596);
			}
		} else {
			setHeaderText(bridge.getAndroidContext(), 3);
		}

	}

	@Override
	protected Layout createLayout(int layoutMode) {
		if (layoutMode == 0
				|| layoutMode == 3
				|| layoutMode == 5) {
			return new GridRenderer(mContext);
		} else {
			return new GridLayout(mContext);
		}
	}

	/**
	 * Pull hints and footer texts are drawn only in modes 6 and 7, the same pair that onTouch and
	 * onPullReleased test inline.
	 */
	protected boolean isPullableState() {
		return mMode == 7 || mMode == 6;
	}

	public void resetPullActive() {
		mPullActive = false;
	}

	/**
	 * Always consumes the event. A gesture that begins on the visible thumb stays with
	 * handlePullTouch until its ACTION_UP. Any other gesture goes to the gesture detector and then
	 * updates pull state from the scroller position.
	 */
	@Override
	protected boolean onTouch(MotionEvent event) {
		// Touches that start on the scrollbar thumb drag the scrollbar.
		if (mScrollbarShown && event.getAction() == MotionEvent.ACTION_DOWN
				&& isTouchOnScrollbar((MotionEvent) event)) {
			mTouchInBar = true;
			handlePullTouch((MotionEvent) event);
		} else if (mTouchInBar) {
			handlePullTouch((MotionEvent) event);
		} else {
			mTouchInBar = false;
			// x holds the vertical coordinate; it is compared with mDownY to measure vertical
			// travel.
			final float x = ((MotionEvent) event).getY();
			if (mActivity != null)
				mActivity.onUserInteraction();
			mGestureDetector.onTouchEvent((MotionEvent) event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records whether a scroll was still running at the touch, then stops it so the
				// finger takes over.
				mDownInScrolling = !mScroller.isFinished();
				mScroller.forceFinished();
				// A new touch keeps the thumb only if it is already showing; otherwise the thumb
				// stays hidden until a long enough drag.
				if (mScrollbarShown) {
					mPullActive = true;
				} else {
					mPullActive = false;
				}
				mTouchDownTime = SystemClock.uptimeMillis();
				mTouchUpTime = 0;
				mDownY = x;
				break;
			case MotionEvent.ACTION_UP:
				mEdgeEffect.onRelease();
				float diffX = mDownY - x;
				// A vertical travel of at least 20 px shows the thumb. For example, down at 300
				// and up at 285 is only 15 px, so mPullActive just follows mScrollbarShown.
				if (Math.abs(diffX) >= 20.0F) {
					mPullActive = true;
				} else {
					mPullActive = mScrollbarShown;
				}
				mTouchUpTime = SystemClock.uptimeMillis();
				// When the list is pulled above the top, the release decision runs now. Otherwise
				// mReleaseTask checks again at 50 and 150 ms, so a scroll that carries past the
				// top after the finger lifts is still handled; removing pending copies first keeps
				// only one pair queued.
				if (mPullDownEnabled) {
					int position = mScroller.getPosition();
					if (position < 0) {
						onPullReleased();
					} else {
						if (mHandler != null) {
							mHandler.removeCallbacks(mReleaseTask);
							mHandler.postDelayed(mReleaseTask, 50);
							mHandler.postDelayed(mReleaseTask, 150);
						}
					}
				}

				// pull up past the end of the list
				if (mPullUpEnabled) {
					int position = mScroller.getPosition();
					// Past the end in modes 6 and 7, a pull of at least mHeaderHeight - 25 beyond
					// getMaxScroll asks for more, unless loading more is disabled; shorter pulls
					// snap back over 200 ms. With max scroll 1000 and header 100, the position
					// must reach 1075.
					if ((position > mLayout.getMaxScroll())
							&& (mMode == 7 || mMode == 6)) {
						if (position >= mLayout.getMaxScroll() + mHeaderHeight - 25) {
							if (mRefreshListener != null) {
								if (mLoadMoreDisabled) {
									animateScrollTo(mScroller.getPosition(),
											mLayout.getMaxScroll(), 200, null);
								} else {
									// refreshing
									mRefreshListener.onReleaseToRefresh();
									// Resets the footer spinner and shows it while the listener
									// loads.
									mFooterSpinnerVisible = true;
									mFooterSpinner.reset();
								}
							}
						} else {
							animateScrollTo(mScroller.getPosition(),
									mLayout.getMaxScroll(), 200, null);
						}
					}
				}

				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				// Pull state is only re-evaluated while it is 1 or 5, so other states set
				// elsewhere are left alone during a drag.
				if (mPullState != 1
						&& mPullState != 5) {
					break;
				}
				
				//  pull down state
				if (mPullDownEnabled) {
					int position = mScroller.getPosition();
					if ((position < 0)
							&& (mMode == 7 || mMode == 6)) {

						// At the top, a pull of mHeaderHeight - 25 or more gives state 5,
						// otherwise state 1; a header of 100 puts the threshold at -75.
						if (position <= -mHeaderHeight + 25) {

							mPullState = 5;
						} else {
							mPullState = 1;
						}
					}
				}
				// pull up past the end of the list
				if (mPullUpEnabled) {
					int position = mScroller.getPosition();
					// Past the end, the same 25 px margin below mHeaderHeight separates state 5
					// from state 1.
					if ((position > mLayout.getMaxScroll())
							&& (mMode == 7 || mMode == 6)) {
						if (position >= mLayout.getMaxScroll() + mHeaderHeight - 25) {
							mPullState = 5;
						} else {
							mPullState = 1;
						}
					}
				}
				break;
			}
		}

		return true;
	}

	/**
	 * Decides what a release above the top does, and cancels pending copies of mReleaseTask, which
	 * also calls it. In modes 6 and 7, a pull that reaches mHeaderHeight - 25 calls refresh and
	 * leaves the position to the listener, while a shorter one animates back to 0. In other modes,
	 * only a pull shallower than half the header snaps back; a deeper one stays where it is.
	 */
	final void onPullReleased() {
		int position = mScroller.getPosition();
		if (position < 0) {
			if (mHandler != null) {
				mHandler.removeCallbacks(mReleaseTask);
			}
			if (mMode == 7 || mMode == 6) {
				if (position <= -mHeaderHeight + 25) {

					if (mRefreshListener != null) {
						mRefreshListener.refresh();
					}
				} else {
					animateScrollTo(mScroller.getPosition(), 0, 200, null);
				}

			} else {
				if (position > -mHeaderHeight / 2) {
					animateScrollTo(mScroller.getPosition(), 0, 200, null);
				}
			}
		}
	}

	/**
	 * Rounds the raw coordinates and tests them against the rectangle render last built; before
	 * the first thumb draw that rectangle is empty and nothing matches.
	 */
	public boolean isTouchOnScrollbar(MotionEvent event) {
		int x = Math.round(event.getRawX());
		int y = Math.round(event.getRawY());
		return mScrollbarRect.contains(x, y);
	}

	/**
	 * Drives the scroller directly from thumb drags. Moves under 1 px are skipped without updating
	 * mLastMotionY, so small moves add up until they pass the threshold.
	 */
	public void handlePullTouch(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mTouchDownTime = SystemClock.uptimeMillis();
			mTouchUpTime = 0;
			mDownInScrolling = !mScroller.isFinished();
			mScroller.forceFinished();
			mLastMotionY = y;
			mDownY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float delta = mLastMotionY - y;
			// The scaling maps thumb travel onto content. With content 3000, height 1000, slot
			// height 200 and spacing 0, a 9 px drag down (delta -9) gives -(-9 * 2000 / 900) = 20
			// px of scroll.
			if (Math.abs(delta) >= 1.0f) {
				// Map the thumb movement to a content scroll distance
				delta = -(delta * (mLayout.getContentLength() - mLayout.getHeight()) / (mLayout
						.getHeight() - mLayout.getSlotHeight() / 2 - mLayout.getSpacing()));
				int overscrollDistance = mScroller.startScroll(Math.round(delta), 0,
						mLayout.getMaxScroll());
				// A nonzero return from startScroll feeds the edge effect, but only when
				// mOverscrollEffect is 0.
				if (mOverscrollEffect == 0 && overscrollDistance != 0) {
					mEdgeEffect.onPull(overscrollDistance);
				}
				invalidate();
				mLastMotionY = y;
			}
			break;
		case MotionEvent.ACTION_UP: {
			float diffX = mDownY - y;
			// A drag of 20 px or more keeps the thumb for the timed slide-out after release; a
			// shorter touch clears the flag and both stamps, which hides the thumb on the next
			// frame.
			if (Math.abs(diffX) >= 20.0f) {
				mPullActive = true;
				mTouchUpTime = SystemClock.uptimeMillis();
			} else {
				mPullActive = false;
				mTouchDownTime = 0;
				mTouchUpTime = 0;
			}
			mTouchInBar = false;
			mEdgeEffect.onRelease();
			invalidate();
			break;
		}
		}
	}

	/**
	 * Draws at negative y, in the area revealed by pulling down. In modes 6 and 7 it draws a hint
	 * chosen by mPullState, with the arrow centered in the header height. Otherwise, layout mode 0
	 * draws a framed icon-and-title bar and layout mode 1 draws a preview image with a button.
	 */
	@Override
	protected void renderHeader(GLCanvas canvas) {
		int width = getWidth();
		int margin = DensityUtils.dpToPixel(15);
		if (isPullableState()) {
			StringTexture currentText = null;
			// State 2 and any unlisted state share the release hint.
			switch (mPullState) {
			case 1:
				currentText = mPullHintText;
				break;
			case 2:
				currentText = mReleaseHintText;
				break;
			case 5:
				currentText = mRefreshingHintText;
				break;
			default:
				currentText = mReleaseHintText;
				break;
			}
			canvas.drawTexture(currentText, (getWidth() - currentText.getWidth()) / 2,
					-currentText.getHeight(), currentText.getWidth(),
					currentText.getHeight());

			// draw arrow
			int top = -(mHeaderHeight / 2 + mArrowTexture.getHeight() / 2);
			int left = (getWidth() - mArrowTexture.getWidth()) / 2;
			canvas.drawTexture(mArrowTexture, left, top, mArrowTexture.getWidth(), mArrowTexture.getHeight());
		} else {
			switch (getLayoutMode()) {
			case 0:
				// The frame is inset by margin on every side: a header of 120 and a margin of 30
				// give a frame 60 high whose top is at -90.
				int backgroundHeight = mHeaderHeight - 2 * margin;
				int backgroundTop = -mHeaderHeight + (mHeaderHeight - backgroundHeight) / 2;
				drawFrame(canvas, mBackground
						.getPaddings(), mBackground, margin, backgroundTop, width - 2
						* margin, backgroundHeight);

				// Centers icon and title as one block, and centers the title vertically on the
				// icon.
				int contentWidth = mHeaderIcon.getWidth()
						+ mHeaderTitle.getWidth();
				int left = (width - contentWidth) / 2;
				int iconHeight = mHeaderIcon.getHeight();
				int iconTop = backgroundTop + (backgroundHeight - iconHeight)
						/ 2;
				int titleTop = iconTop
						+ (iconHeight - mHeaderTitle.getHeight()) / 2;
				canvas.drawTexture(mHeaderIcon, left, iconTop, mHeaderIcon.getWidth(),
						mHeaderIcon.getHeight());
				canvas.drawTexture(mHeaderTitle, left + mHeaderIcon.getWidth()
						+ DensityUtils.dpToPixel(6), titleTop,
						mHeaderTitle.getWidth(), mHeaderTitle.getHeight());
				break;

			case 1:
				// Preview geometry is recomputed every frame and kept in fields, because
				// onHeaderTap reads mPreviewAreaHeight and mBarLeft.
				if (mPreviewTexture != null) {
					mPreviewWidth = mPreviewTexture.getWidth();
					mPreviewHeight = mPreviewTexture.getHeight();
					mPreviewLeft = mHeaderPaddingX;
					mPreviewDrawWidth = getWidth() - mPreviewLeft * 2;
					// The preview fills the padded width at the texture's aspect ratio, minus 4
					// dp; a 400x200 texture drawn 1000 wide is 500 px minus 4 dp high.
					mPreviewDrawHeight = mPreviewDrawWidth * mPreviewHeight
							/ mPreviewWidth - DensityUtils.dpToPixel(4);
					mPreviewAreaHeight = mPreviewDrawHeight + mHeaderPaddingTop;
					mPreviewTop = -mPreviewAreaHeight + mHeaderPaddingTop;
					drawFrame(canvas, mBackground
							.getPaddings(), mPreviewTexture, mPreviewLeft,
							mPreviewTop, mPreviewDrawWidth, mPreviewDrawHeight);

					if (mScrollThumb != null) {
						// The button is as wide as the preview is tall minus both button margins
						// and 4 dp shorter than it is wide, placed at the preview's right and top
						// margins.
						mBarWidth = mPreviewDrawHeight - mButtonMargin * 2;
						mBarHeight = mBarWidth - DensityUtils.dpToPixel(4);
						mBarLeft = getWidth() - mPreviewLeft - mBarWidth
								- mButtonMargin;
						mBarTop = mPreviewTop + mButtonMargin;
						drawFrame(canvas, mBackground
								.getPaddings(), mScrollThumb, mBarLeft,
								mBarTop, mBarWidth, mBarHeight);
					}
				}
				break;

			}
		}
	}

	/**
	 * Places the footer text in a band of mHeaderHeight that starts at getMaxScroll plus the
	 * layout height, which is the first pixel past the content when fully scrolled, and centers it
	 * vertically in that band.
	 */
	@Override
	protected void renderFooter(GLCanvas canvas) {
		// draw footer text
		if (isPullableState()) {
			int textY;
			int textX;
			StringTexture currentText = null;
			// With loading more disabled, the first loading text shows whatever the state.
			// Otherwise states 1 to 5 each pick one of five texts, and any other state falls back
			// to the pull hint.
			if (mLoadMoreDisabled) {
				currentText = mLoadingTextFirst;
			} else {
				switch (mPullState) {
				case 1:
					currentText = mLoadingTextFirst;
					break;
				case 2:
					currentText = mLoadingTextSecond;
					break;
				case 3:
					currentText = mLoadingTextThird;
					break;
				case 4:
					currentText = mLoadingTextFourth;
					break;
				case 5:
					currentText = mLoadingTextFifth;
					break;
				default:
					currentText = mPullHintText;
					break;
				}
			}
			textY = mLayout.getMaxScroll() + mLayout.getHeight();;
			textX = (getWidth() - currentText.getWidth()) / 2;
			canvas.drawTexture(currentText, textX, textY + (mHeaderHeight - currentText.getHeight()) / 2,
					currentText.getWidth(), currentText.getHeight());

			// draw the footer spinner while loading more
			if (!mLoadMoreDisabled & mFooterSpinnerVisible) {
				ReleaseIndicator indicator = mFooterSpinner;

				// The spinner sits 2 dp right of the centered text's right edge, since (text width
				// + view width) / 2 equals textX plus the text width, and is centered in the same
				// band.
				int left = (currentText.getWidth() + getWidth()) / 2 + DensityUtils.dpToPixel(2);
				int top = mLayout.getMaxScroll() + mLayout.getHeight() + (mHeaderHeight - mFooterSpinner.getHeight()) / 2;
				indicator.draw(canvas, left, top);
			}

		}
	}

	/**
	 * After the slots are drawn, an empty layout gets placeholder content with the canvas
	 * translated by the negative scroll offset, which is restored afterwards. Otherwise both
	 * placeholder flags are cleared and the fast-scroll thumb is drawn.
	 */
	@Override
	protected void render(GLCanvas canvas) {
		super.render(canvas);
		boolean invalidate = false;
		if (mLayout.getVisibleEnd() - mLayout.getVisibleStart() <= 0) {
			canvas.translate(-mScrollX, -mScrollY);
			if (!isBusy() && mHeaderVisible) {
				mPullHeader.drawIdleHeader(canvas);
			}

			// While busy, the retry text replaces both the idle header and the spinner.
			if (isBusy()) {
				// Draw the busy text
				mPullHeader.drawRetry(canvas);
			} else if (mLoadingVisible) {
				// Draw Spinner
				mPullHeader.drawSpinner(canvas);
			}
			canvas.translate(mScrollX, mScrollY);
		} else {
			// Once slots are visible, placeholders must be requested again through showHeader or
			// startLoading.
			mHeaderVisible = false;
			mLoadingVisible = false;
			// Draw scroll bar handle.

			long now = SystemClock.uptimeMillis();
			// The thumb is only considered when the content is taller than the layout, which also
			// keeps the divisor below positive.
			if (mContentTop > 0 && mLayout != null && mLayout.getHeight() > 0
					&& mLayout.getContentLength() > mLayout.getHeight()) {
				// Draw scroll bar handle.
				if (shouldShowScrollbar()) {
					int y;
					// Maps the scroll position onto the free track. Scroll 500 with content 3000,
					// height 1000 and a 100 px thumb gives 500 * 900 / 2000 = 225, and the result
					// is then clamped to between 0 and height minus thumb.
					y = (mLayout.getScrollPosition() * (mLayout.getHeight() - mScrollbarThumb
							.getHeight()))
							/ (mLayout.getContentLength() - mLayout.getHeight());
					if (y > (mLayout.getHeight() - mScrollbarThumb.getHeight())) {
						y = mLayout.getHeight() - mScrollbarThumb.getHeight();
					}
					int x;
					// Show scrollbar for a moment, then slide it out
					int delta = mScrollbarOffset + mScrollbarThumb.getWidth();
					x = getWidth() - delta;
					long timeSinceUp = now - mTouchUpTime;
					// Between 1.5 s and 1.8 s after release, the thumb slides right in a straight
					// line until it is off screen; at 1650 ms half of delta is still visible.
					// During a touch the up stamp is 0, so the thumb stays at its resting place.
					if (timeSinceUp > 1500 && timeSinceUp < 1800) {
						x = getWidth()
								- (int) ((1 - (timeSinceUp - 1500f) / 300)
										* delta);
						invalidate = true;
					}
					if (y < 0) {
						y = 0;
					}
					mScrollbarThumb.draw(canvas, x, y);
					if (mCenterHint != null) {
						int left = (getWidth() - mCenterHint.getWidth()) / 2;
						int top = getHeight() / 2;
						int pad = DensityUtils.dpToPixel(5);
						canvas.fillRect(left - pad, top
								- DensityUtils.dpToPixel(2), mCenterHint.getWidth() + 2 * pad, mCenterHint.getHeight(),
								0xFF35373E);
						mCenterHint.draw(canvas, left, top);
					}

					mScrollbarShown = true;

					// The hit rectangle uses the resting x even during the slide, and is shifted
					// down by mContentTop.
					mScrollbarRect.left = getWidth() - delta;
					mScrollbarRect.right = getWidth() + mScrollbarHitPaddingX;
					mScrollbarRect.top = mContentTop + y;
					mScrollbarRect.bottom = mScrollbarThumb.getHeight() + y
							+ mContentTop + mScrollbarHitPaddingY;
					// Keeps frames coming while the thumb is shown, so the timed slide and hide
					// happen without new input.
					invalidate = true;
				} else {
					mScrollbarShown = false;
				}

			} else {
				mScrollbarShown = false;
			}
			if (invalidate) {
				invalidate();
			}
		}
	}

	/**
	 * True only if a touch handler set mPullActive and either a touch is in progress or release
	 * was less than 1.8 s ago.
	 */
	private boolean shouldShowScrollbar() {
		return mPullActive
				&& (mTouchDownTime > mTouchUpTime || SystemClock
						.uptimeMillis() - mTouchUpTime < 1800);
	}

	/**
	 * Whether the current or last gesture should show the thumb; set by both touch handlers and
	 * cleared by resetPullActive.
	 */
	private boolean mPullActive;
	/**
	 * Space between icon and caption that PullHeaderDrawer uses outside modes 2 and 3;
	 * package-visible for that drawer.
	 */
	int mHeaderGap = DensityUtils.dpToPixel(20);
	/**
	 * Posted by onTouch after a release, to run onPullReleased on the handler.
	 */
	private Runnable mReleaseTask = new PullReleaseTask(this);

	private PullHeaderDrawer mPullHeader;
	private boolean mHeaderVisible = false;

	private boolean mLoadingVisible = false;
	private static final int LOADING_DELAY = 500;
	/**
	 * Posted by startLoading after LOADING_DELAY and removed by stopLoading, so a load that ends
	 * within 500 ms never shows the spinner.
	 */
	private Runnable mShowLoadingTask = new LoadingShowTask(this);

	/**
	 * A positive count makes isBusy true, which makes render draw the retry text.
	 */
	private int mBusyCount = 0;

	public void showHeader() {
		mHeaderVisible = true;
		invalidate();
	}

	public void hideHeader() {
		mHeaderVisible = false;
	}

	/**
	 * Calls mHandler without a null check, unlike onTouch, so it needs a handler to be set.
	 */
	public void startLoading() {
		mHandler.postDelayed(mShowLoadingTask, LOADING_DELAY);
	}

	final void showLoading() {
		mLoadingVisible = true;
		invalidate();
	}

	/**
	 * Removing the task first keeps a pending show from turning the spinner back on after this
	 * call.
	 */
	public void stopLoading() {
		mHandler.removeCallbacks(mShowLoadingTask);
		mLoadingVisible = false;
	}

	/**
	 * Replaces only the main caption; modes 2 and 3 draw the drawer's second and third texts
	 * instead.
	 */
	public void setHeaderText(Context context, int state) {
		mPullHeader.mText = StringTexture
				.newInstance(context.getString(mPullHeader.getTextResource(state)),
						StringTexture.getDefaultPaint(DensityUtils.dpToPixel(14), 0xff9e9fa2, false));
	}

	/**
	 * Replaces mScrollAnimation with a new eased animation from one scroll position to another and
	 * starts it.
	 */
	public void animateScrollTo(int from, int to, int duration,
			AnimationListener listener) {
		mScrollAnimation = new ScrollAnimation(from, to, duration);
		mScrollAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		mScrollAnimation.setListener(listener);
		mScrollAnimation.start();
	}

	public boolean isBusy() {
		return mBusyCount > 0;
	}
}
