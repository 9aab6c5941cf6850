/*
 * Provides a full-size playback overlay holding a background strip, a time bar from the subclass,
 * a loading spinner, a seek-time label, a play/pause/replay button and an error label. The showX
 * methods set a State and call setActiveView, which leaves only one of the four centre views
 * visible. It then calls show, where updateControls picks the button image and visibility from
 * that State. Time bar seek callbacks go on to the PlayerControlListener, swap the time label in
 * while dragging, and restore the earlier view when the drag ends.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.peltevik.gallery.app.ControllerOverlay;
import com.peltevik.gallery.app.PlayerControlListener;

// Playback controller overlay
public abstract class CommonControllerOverlay extends FrameLayout implements View.OnClickListener, TimeSeekListener, ControllerOverlay {

    public enum State {
        PLAYING, PAUSED, ENDED, ERROR, LOADING
    }

    protected PlayerControlListener mListener;
    protected boolean mCanReplay = true;

    /**
     * Filled by fitSystemWindows and read in onLayout to keep the bottom controls clear of system
     * bars.
     */
    private final Rect mWindowInsets = new Rect();
    protected View mActiveView;
    /**
     * Remembers the view that was active when a seek began, so onSeekEnd can bring it back.
     */
    protected View mPreviousView;

    protected State mState = State.LOADING;
    // Set by createTimeBar()
    protected TimeSeekBar mTimeBar;

    // The views in the overlay if any
    protected final View mBackground;
    protected final LinearLayout mLoadingView;
    protected final TextView mTimeText;
    protected final ImageView mPlayPauseReplayView;
    protected final TextView mErrorView;

    public CommonControllerOverlay(Context context) {
        super(context);

        // Both parameter objects are shared by several addView calls below.
        LayoutParams wrapContent =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams fillParent =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Background

        mBackground = new View(context);
        mBackground.setBackgroundColor(
                context.getResources().getColor(2131296265));
        addView(mBackground, fillParent);

        // Time Bar
        createTimeBar(context);

        addView(mTimeBar, wrapContent);

        // Loading
        mLoadingView = new LinearLayout(context);
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        mLoadingView.addView(spinner, wrapContent);
        TextView loadingText = createLabel(context);
        loadingText.setText(2131493670);
        mLoadingView.addView(loadingText, wrapContent);
        addView(mLoadingView, wrapContent);

        mTimeText = createLabel(context);
        mTimeText.setTextAppearance(context, 2131624024);
        addView(mTimeText, wrapContent);

        // PlayPause
        mPlayPauseReplayView = new ImageView(context);
        mPlayPauseReplayView.setImageResource(2130838202);
        mPlayPauseReplayView.setBackgroundResource(2130837611);
        mPlayPauseReplayView.setScaleType(ImageView.ScaleType.CENTER);
        mPlayPauseReplayView.setFocusable(true);
        mPlayPauseReplayView.setClickable(true);
        mPlayPauseReplayView.setOnClickListener(this);
        addView(mPlayPauseReplayView, wrapContent);

        // Error
        mErrorView = createLabel(context);
        addView(mErrorView, fillParent);

        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shared by the loading text, the time label and the error view: centred white text with 15 px
     * padding above and below.
     */
    private TextView createLabel(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setPadding(0, 15, 0, 15);
        return view;
    }

    public void setListener(PlayerControlListener listener) {
        mListener = listener;
    }

    public void setCanReplay(boolean canReplay) {
        mCanReplay = canReplay;
    }

    public View getView() {
        return this;
    }

    public void showPlaying() {
        mState = State.PLAYING;
        setActiveView(mPlayPauseReplayView);
    }

    public void showPaused() {
        mState = State.PAUSED;
        setActiveView(mPlayPauseReplayView);
    }

    public void showEnded() {
        mState = State.ENDED;
        setActiveView(mPlayPauseReplayView);
    }

    public void showLoading() {
        mState = State.LOADING;
        setActiveView(mLoadingView);
    }

    public void showError(String message) {
        mState = State.ERROR;
        // Side padding is one sixth of the measured width, so a 1080 px wide overlay gets 180 px
        // on each side. Before the first measure the width is 0 and no side padding is added.
        float padding = getMeasuredWidth() * 0.16666667f;
        mErrorView.setPadding((int) padding, mErrorView.getPaddingTop(),
                (int) padding, mErrorView.getPaddingBottom());
        mErrorView.setText(message);
        setActiveView(mErrorView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setTimes(int currentTime, int totalTime, int trimStartTime, int trimEndTime) {
        mTimeBar.setTime(currentTime, totalTime, trimStartTime, trimEndTime);
    }

    /**
     * Hides the children and the overlay itself and makes it focusable while hidden. show turns
     * focusability off again.
     */
    public void hide() {
        mPlayPauseReplayView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
        mBackground.setVisibility(View.INVISIBLE);
        mTimeBar.setVisibility(View.INVISIBLE);
        setVisibility(View.INVISIBLE);
        setFocusable(true);
        requestFocus();
    }

    /**
     * Exactly one of the error view, time label, loading view and button is left visible. show
     * then runs updateControls, which can still hide the button depending on mState.
     */
    private void setActiveView(View view) {
        mActiveView = view;
        mErrorView.setVisibility(mActiveView == mErrorView ? View.VISIBLE : View.INVISIBLE);
        mTimeText.setVisibility(mActiveView == mTimeText ? View.VISIBLE : View.INVISIBLE);
        mLoadingView.setVisibility(mActiveView == mLoadingView ? View.VISIBLE : View.INVISIBLE);
        mPlayPauseReplayView.setVisibility(
                mActiveView == mPlayPauseReplayView ? View.VISIBLE : View.INVISIBLE);
        show();
    }

    public void show() {
        updateControls();
        setVisibility(View.VISIBLE);
        setFocusable(false);
    }

    /**
     * Returning true marks the insets as consumed here rather than passed on.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        mWindowInsets.set(insets);
        return true;
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
        final Rect insets = mWindowInsets;

        // insets are the dimensions of the system components, such as
        // the navigation bar or the status bar, which are currently
        // covering our own view
        final int l = insets.left;
        final int r = insets.right;
        final int t = insets.top;
        final int b = insets.bottom;

        final int h = bottom - top;
        final int w = right - left;

        if (mErrorView.getVisibility() == VISIBLE) {
        }

        // The background strip covers only the time bar's label row, just above the bottom inset.
        // With h = 1920, b = 144 and a label row of 60 it spans y = 1716 to 1776.
        mBackground.layout(0, h - b - mTimeBar.getLabelRowHeight(), w, h - b);
        mTimeBar.layout(l, h - b - mTimeBar.getMeasuredHeightWithMargin(), w - r, h - b);
        mTimeBar.requestLayout();
        // The button is always centred, and the active view is centred again below, which may be
        // the same view.
        layoutCentered(mPlayPauseReplayView, 0 , 0 , w , h);

        if (mActiveView != null) {
            layoutCentered(mActiveView, 0, 0, w, h);
        }
    }

    /**
     * Centres using measured sizes only; the result does not add left or top. For a 1080 wide area
     * and a 120 wide view, l = 480.
     */
    private void layoutCentered(View view, int left, int top, int right, int bottom) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int l = (right - left - width) / 2;
        int t = (bottom - top - height) / 2;
        view.layout(l, t, l + width, t + height);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Measures every child so layoutCentered and the time bar's height have measured sizes to
        // use.
        measureChildren(widthSpec, heightSpec);
    }

    protected void updateControls() {
        mBackground.setVisibility(View.VISIBLE);
        mTimeBar.setVisibility(View.VISIBLE);

        if(mActiveView != mTimeText) {
            // PAUSED and PLAYING each get their own image; ENDED, LOADING and ERROR share a third.
            int resId = mState == State.PAUSED ? 2130838202
                    : mState == State.PLAYING ? 2130838201
                    : 2130838203;
            mPlayPauseReplayView.setImageResource(resId);
            // The button is GONE while loading, on error, or when playback has ended and replay is
            // not allowed.
            mPlayPauseReplayView.setVisibility(
                    (mState == State.LOADING) || (mState == State.ERROR)
                            || (mState == State.ENDED && !mCanReplay) ? GONE : VISIBLE);
        }
        else {
            // While the seek-time label is active the button stays out of sight whatever the
            // state.
            mPlayPauseReplayView.setVisibility(View.INVISIBLE);
        }

        requestLayout();
    }

    // Creates the time bar and stores it in mTimeBar
    abstract protected void createTimeBar(Context context);

    /**
     * The seek callbacks call mListener directly, so setListener must have been called before the
     * time bar is used.
     */
    @Override
    public void onSeekStart() {
        mListener.onSeekStart();
    }

    @Override
    public void onSeek(int time) {
        mListener.onSeekMove(time);

        // Only the first seek move of a drag saves the active view and switches to the time label.
        // Later moves just update the text.
        if(mActiveView != mTimeText) {
            mPreviousView = mActiveView;
            setActiveView(mTimeText);

        }

        mTimeText.setText(formatTime(time));
    }

    @Override
    public void onSeekEnd(int time, int trimStartTime, int trimEndTime) {
        mListener.onSeekEnd(time, trimStartTime, trimEndTime);

        // After restoring, mPreviousView keeps its value until the next drag replaces it.
        if(mPreviousView != null) {
            setActiveView(mPreviousView);
        }
    }

    /**
     * For example, 3725000 ms becomes 3725 s, shown as 1:02:05. 65000 ms has no hours and is shown
     * as 01:05.
     */
    private String formatTime(long timeInMillis) {
        int time = (int) timeInMillis / 1000;
        int sec = time % 60;
        int min = (time / 60) % 60;
        int hour = time / 3600;
        return hour > 0 ? String.format("%d:%02d:%02d", hour, min, sec).toString()
                : String.format("%02d:%02d", min, sec).toString();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v == mPlayPauseReplayView) {
                // An ended clip replays only when mCanReplay is set. Clicks in the LOADING or
                // ERROR state do nothing.
                if (mState == State.ENDED) {
                    if (mCanReplay) {
                        mListener.onReplay();
                    }
                } else if (mState == State.PAUSED || mState == State.PLAYING) {
                    mListener.onPlayPause();
                }
            }
        }
    }
}
