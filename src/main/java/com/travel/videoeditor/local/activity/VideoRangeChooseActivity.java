/*
 * Lets the user choose a time range and a crop offset within a local video, then hands them to
 * ClipVideoTask. onCreate copies the intent extras into the shared mVideoMeta, opens a frame
 * retriever and a MediaPlayer, and picks the vertical or the horizontal TextureView by comparing
 * the video's height with its width. When the surface becomes ready, its listener re-prepares the
 * player, and the first size callback scales the preview, builds the thumbnail strip and centres
 * the scroll view. The RangeSeekBar gives positions inside the visible window, and scrolling the
 * thumbnail strip sets mHLVOffsetX, so every absolute time is a seek-bar value plus that offset,
 * in seconds. Playback goes through trigePlayer and a handler that advances mCurrentPos tick by
 * tick until the range end is passed.
 */
package com.travel.videoeditor.local.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.travel.videoeditor.FFmpegMediaMetadataRetriever;
import com.travel.videoeditor.R;
import com.travel.videoeditor.local.ui.HorizontalListView;
import com.travel.videoeditor.local.ui.HorizontalListView.OnScrollListener;
import com.travel.videoeditor.local.ui.RangeSeekBar;
import com.travel.videoeditor.local.ui.RangeSeekBar.OnRangeBarChangeListener;
import com.travel.videoeditor.local.ui.RangeSeekBar.OnVideoMaskScrollListener;
import com.travel.videoeditor.local.ui.SquareLayout;
import com.travel.videoeditor.local.utils.ClipVideoTask;
import com.travel.videoeditor.local.utils.ThumbnailAdapter;
import com.travel.videoeditor.local.utils.VideoThumbnailData;

import java.io.File;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class VideoRangeChooseActivity extends VideoRangeActivity {
    private static final String TAG = VideoRangeChooseActivity.class.getSimpleName();


    /**
     * Static, so it outlives each activity instance and is read directly by the static
     * MySurfaceTextureListener; onCreate overwrites both fields from the extras, and the built-in
     * values remain only when the intent carries no extras.
     */
    static VideoMeta mVideoMeta = new VideoMeta("/mnt/sdcard/DCIM/Camera/20131208_202251.mp4", 15402);


    private final static int SHOW_PROGRESS = 12;


    ThumbnailAdapter mAdapter;
    GestureDetector mGestureDetector;
    ProgressDialog mProgressDialog;

    HorizontalListView mHlvSimpleList;
    FrameLayout mVideoPreviewLayout;
    TextureView mTextureViewH;
    TextureView mTextureViewV;
    SquareLayout mSquareLayout;
    RangeSeekBar mSeekBar;
    /**
     * Created with the activity, so posted work runs on the main thread after the current callback
     * returns.
     */
    Handler mHandler = new Handler();
    ImageView mPlayIcon;
    String mTargetSession;
    int mVideoType;
    private FFmpegMediaMetadataRetriever mRetriever;
    MediaPlayer mPlayer;
    /**
     * Wall-clock ms at which openVideoFile last opened the retriever; onNextClick compares it with
     * a 60-second window.
     */
    Long mStartTime;
    /**
     * Seconds the thumbnail strip has been scrolled, as returned by RangeSeekBar.getRange; added
     * to every seek-bar value to get an absolute time in the video.
     */
    float mHLVOffsetX = 0;

    int mScreenWidth;
    int mScreenHeight;


    HorizontalScrollView mHScrollView;
    ScrollView mScrollView;
    LinearLayout mScrollPadding;

    int mVideoImageWidth;
    int mVideoImageHeight;
    /**
     * Playback position in ms as tracked by setProgress, advanced from elapsed wall-clock time
     * rather than read back from the player on each tick.
     */
    int mCurrentPos = 0;
    // maximum length of selected video (in seconds)
    public static final float MAX_VIDEO_LENGTH = 20;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LONG_VIDEO = 3;
    public static final int TYPE_SHORT_VIDEO = 4;
    public static final String MEDIA_TYPE_TAG = "mediaType";
    /**
     * Screen pixels per video pixel, set by the first size callback; onNextClick divides scroll
     * offsets by it to get crop offsets in video pixels.
     */
    float mRatio = 1;

    private final GestureListener mGestureListener = new GestureListener();
    /**
     * Step in ms that setProgress uses when the measured gap between ticks is negative or above
     * 180 ms; it matches the 30 ms tick period the progress handler schedules.
     */
    private final int TIME_DX = 30;
    long mLastTimeStamp = 0;

    private TextView mRangeStart;
    private TextView mRange;
    private TextView mRangeEnd;
    private TextView mScrollTips;
    private View mLongHintView;

    static private int mClickNum = 0;

    /**
     * ctx must be an Activity because of the cast, and the result comes back under requestId;
     * onCreate reads the extras back under the same keys.
     */
    static public void startActivityForResult(Context ctx, String filePath, String session,
                                              int durationMS, int mediaType, int requestId) {
        Intent intent = new Intent(ctx, VideoRangeChooseActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("session", session);
        intent.putExtra("durationMS", durationMS);
        intent.putExtra("videoType", mediaType);
        ((Activity) ctx).startActivityForResult(intent, requestId);
    }

    public static boolean isPhoto(int mediaType) {
        return mediaType == TYPE_PHOTO;
    }

    public static boolean isLongVideo(int mediaType) {
        return mediaType == TYPE_LONG_VIDEO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        //hide the title bar and enable full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must follow requestWindowFeature, because requesting a window feature after content is
        // set throws.
        setContentView(R.layout.activity_media_edit);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //parse the params
        Bundle streamInfo = getIntent().getExtras();
        // Without extras, the static mVideoMeta keeps whatever it last held, which may come from
        // an earlier launch.
        if (streamInfo != null) {
            mVideoMeta.path = streamInfo.getString("path");
            mVideoMeta.durationMS = streamInfo.getInt("durationMS");
            mTargetSession = streamInfo.getString("session");
            // Defaults to TYPE_SHORT_VIDEO, while a missing durationMS reads as 0 through getInt.
            mVideoType = streamInfo.getInt("videoType", TYPE_SHORT_VIDEO);
        }


        mProgressDialog = new ProgressDialog(this);
        // Gives the Long a value even when openVideoFile fails before setting it.
        mStartTime = 0l;

        // On failure, only a non-cancelable dialog is shown and no view gets a listener; its
        // button releases everything and finishes through CloseDialogClickListener.
        if (!openVideoFile()) {
            new AlertDialog.Builder(this)
                    .setMessage("无法打开视频文件")
                    .setCancelable(false)
                    .setPositiveButton("知道了", new CloseDialogClickListener(this)).show();
        } else {
            // prepare is synchronous, so getVideoScreenScale can read the video dimensions right
            // after this; the surface listener later resets and re-prepares this same player with
            // a surface attached.
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setOnErrorListener(onErrorListener);
            try {
                mPlayer.setDataSource(mVideoMeta.path);
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mScrollPadding = (LinearLayout) findViewById(R.id.scroll_padding);
            mSeekBar = (RangeSeekBar) findViewById(R.id.rb_video_range);
            mSeekBar.setOnVideoMaskScrollListener(mScrollListener);
            mSeekBar.setOnRangeBarChangeListener(onRangeBarChangeListener);

            mHlvSimpleList = (HorizontalListView) findViewById(R.id.hlv_simple_list);
            mHlvSimpleList.setOnScrollListener(mOnScrollListener);
            // 初始化滚动视频的控件
            mScrollView = (ScrollView) findViewById(R.id.sv_plant_detail);
            mScrollView.setFillViewport(true);
            mHScrollView = (HorizontalScrollView) findViewById(R.id.base_scrollview);
            mHScrollView.setFillViewport(true);

            // A height of at least the width picks the vertical ScrollView, which pans the preview
            // up and down; otherwise the HorizontalScrollView pans it sideways. For example,
            // 1080x1920 goes vertical, 1920x1080 horizontal, and a square video vertical.
            if (getVideoScreenScale()) {
                mTextureViewV = (TextureView) findViewById(R.id.vv_preview_v);
                mTextureViewV.setSurfaceTextureListener(new MySurfaceTextureListener(mPlayer, onVideoSizeChangedListenerV));
                mScrollView.setVisibility(View.VISIBLE);
                mHScrollView.setVisibility(View.GONE);
            } else {
                mTextureViewH = (TextureView) findViewById(R.id.vv_preview_h);
                mTextureViewH.setSurfaceTextureListener(new MySurfaceTextureListener(mPlayer, onVideoSizeChangedListenerH));
                mScrollView.setVisibility(View.GONE);
                mHScrollView.setVisibility(View.VISIBLE);
            }


            mPlayIcon = (ImageView) findViewById(R.id.v_play);
            mPlayIcon.setVisibility(View.VISIBLE);
            mPlayIcon.setOnClickListener(onPlayClick);

            mSquareLayout = (SquareLayout) findViewById(R.id.sqv_camera);
            mSquareLayout.setOnClickListener(onDummyClick);


            mVideoPreviewLayout = (FrameLayout) findViewById(R.id.fl_video_preview);

            findViewById(R.id.tv_cancel).setOnClickListener(onCancelClick);
            findViewById(R.id.tv_save).setOnClickListener(onNextClick);

            DisplayMetrics dm = new DisplayMetrics();
            dm = getResources().getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;

            mRangeStart = (TextView) findViewById(R.id.tv_range_start);
            mRange = (TextView) findViewById(R.id.tv_range);
            mRangeEnd = (TextView) findViewById(R.id.tv_range_end);

            mGestureDetector = new GestureDetector(this, mGestureListener);

            // initSeekBar sets the range from the duration before setRangeTextView reads it; the
            // offset is still 0 here.
            initSeekBar();
            setRangeTextView(mHLVOffsetX);
        }
    }

    /**
     * Same setup as in onCreate, but no surface or size listener is attached; mpSeekto and
     * trigePlayer call it when mPlayer has been nulled.
     */
    private void initPlayer() {
        {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setOnErrorListener(onErrorListener);
            try {
                mPlayer.setDataSource(mVideoMeta.path);
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if the file exists, is readable and nothing threw; any earlier retriever
     * is released first so that two native allocations are not held at once.
     * ExceptionInInitializerError is an Error, so it needs its own clause, and it leaves the
     * result false.
     */
    private boolean openVideoFile() {
        boolean ret = false;
        try {
            File f = new File(mVideoMeta.path);
            if (f.exists() && f.canRead()) {
                if (mRetriever != null) {
                    mRetriever.releaseNativeAllocation();
                    mRetriever = null;
                }
                mRetriever = new FFmpegMediaMetadataRetriever();
                if (mRetriever != null) {
                    mRetriever.setVideoFile(mVideoMeta.path);
                    mStartTime = System.currentTimeMillis();
                }
                ret = true;
            } else {
                Log.e(TAG, "file　" + mVideoMeta.path + " does not exist or can not read.");
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to open: " + mVideoMeta.path);
        } catch (ExceptionInInitializerError e) {

        }

        return ret;
    }


    /**
     * Formats seconds as mm:ss.d with the tenth truncated. Example: 75.38 gives 1, 15 and 3, so
     * 01:15.3. Minutes do not wrap, so 3600 s prints 60:00.0.
     */
    private String formatTimeStr(float f) {
        int mint = (int) f / 60;
        int secf = (int) f % 60;
        int muti = (int) (f * 10) % 10;
        return String.format("%02d:%02d.%d", mint, secf, muti);
    }

    /**
     * Input is in tenths of a second. Example: 127 gives 127 % 600 / 10 = 12 and 7, so 12.7;
     * seconds wrap at 60, so 600 tenths prints 0.0.
     */
    private String formatTimeStr2(int f) {
        int secf = f % 600 / 10;

        int muti = f % 10;
        return String.format("%d.%d", secf, muti);
    }

    /**
     * Builds one strip cell per started second of video plus mask cells at the edges. The frame
     * width comes from the seek bar, or 60 when there is none, so the initial 80 is always
     * overwritten.
     */
    final void initThumbnailAdapter() {
        float width = 80;
        if (mSeekBar == null) {
            width = 60;
        } else {
            width = mSeekBar.getFrameWidth();
        }

        // Whole seconds, plus one for a partial second, plus one for the leading mask cell.
        // Example: 15402 ms gives left 402 and 15 + 1 + 1 = 17 cells.
        int left = mVideoMeta.durationMS % 1000;
        int seconds = mVideoMeta.durationMS / 1000 + (left == 0 ? 0 : 1) + 1;

        // Strips of more than 9 cells get an extra trailing mask cell, so 17 becomes 18.
        boolean addLeft = seconds > 9;
        if (addLeft) {
            ++seconds;
        }
        VideoThumbnailData[] taskArray = new VideoThumbnailData[seconds];
        for (int i = 0; i < taskArray.length; ++i) {
            taskArray[i] = new VideoThumbnailData();
            // Offset by one so the leading mask is second -1 and the first frame cell shows second
            // 0.
            taskArray[i].mCurrentSecond = i - 1;
            if (i == 0 && mSeekBar != null) {
                taskArray[i].mType = 1;
                taskArray[i].mWidth = (int) mSeekBar.getMaskWidth();
            } else if (!(i == taskArray.length - 1 && addLeft) || mSeekBar == null) {
                // Frame cells are full width, except the cell for a partial last second: the last
                // cell when there is no trailing mask, or the second-to-last when there is one.
                // That cell is scaled by left/1000; for example, left 402 with width 60 gives 24
                // px.
                if ((!(i == taskArray.length - 1 && !addLeft) || left == 0) && (!(i == taskArray.length - 2 && addLeft) || left == 0)) {
                    taskArray[i].mType = 2;
                    taskArray[i].mWidth = (int) width;
                } else {
                    taskArray[i].mType = 2;
                    taskArray[i].mWidth = (int) ((float) left * 1.0f / 1000.0f * width);
                }
            } else {
                // Trailing mask cell, reached only when addLeft is set and a seek bar exists.
                taskArray[i].mType = 3;
                taskArray[i].mWidth = (int) mSeekBar.getMaskWidth();
            }

        }
        mAdapter = new ThumbnailAdapter(this, taskArray, mRetriever);
        mHlvSimpleList.setAdapter(mAdapter);
    }

    /**
     * Caps the window at MAX_VIDEO_LENGTH seconds; the shortest selection is 1 s for TYPE_VIDEO
     * and 2 s for every other type. setRange gets 0 to the full duration in seconds, so 15402 ms
     * becomes 15.402.
     */
    final private void initSeekBar() {
        mSeekBar.setMaxRange(MAX_VIDEO_LENGTH);
        if (mVideoType == TYPE_VIDEO) {
            mSeekBar.setMinRange(1);
        } else {
            mSeekBar.setMinRange(2);
        }
        mSeekBar.setRange(0, mVideoMeta.durationMS * 1f / 1000);
    }

    /**
     * Start and end labels show absolute times. The middle label shows the length from values
     * truncated to tenths: start 1.25 and end 6.38 give 63 - 12 = 51, shown as 5.1.
     */
    final void setRangeTextView(float offset) {
        mRangeStart.setText(formatTimeStr(mSeekBar.getRangeStart() + offset));
        mRangeEnd.setText(formatTimeStr(mSeekBar.getRangeEnd() + offset));
        mRange.setText(formatTimeStr2((int) (mSeekBar.getRangeEnd() * 10) - (int) (mSeekBar.getRangeStart() * 10)));
    }


    final void cancel() {
        releaseResource();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Can run more than once, for example cancel followed by onDestroy, because each step checks
     * for null and nulls its field afterwards.
     */
    final void releaseResource() {
        closerMPlayer();

        if (mRetriever != null) {
            mRetriever.releaseNativeAllocation();
            mRetriever = null;
        }

    }

    /**
     * Pauses first if playing, then stops and releases; the nulled mPlayer makes later seeks or
     * plays build a new one through initPlayer.
     */
    private void closerMPlayer() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Keeps the player so it can resume, shows the play icon and drops pending progress ticks so
     * the indicator stops moving.
     */
    private void pauseMPlarer() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mPlayIcon.setVisibility(View.VISIBLE);
            mProgressHandler.removeMessages(SHOW_PROGRESS);
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * Covers exits that skip cancel; after cancel, the second call finds only nulls and does
     * nothing.
     */
    @Override
    protected void onDestroy() {
        Log.d("haibo", "onDestroy");
        super.onDestroy();
        releaseResource();
    }

    @Override
    protected void onPause() {
        Log.d("haibo", "onPause");
        super.onPause();
        pauseMPlarer();
    }

    /**
     * Repeats the pause from onPause; pausing an already paused player changes nothing.
     */
    @Override
    public void onStop() {
        Log.d("haibo", "onStop");
        super.onStop();
        pauseMPlarer();
    }


    /**
     * Takes an absolute time in seconds, pauses playback and hides the indicator, then seeks and
     * places the indicator relative to the visible window by subtracting mHLVOffsetX. Example: if
     * the player reports 12500 ms after the seek and the offset is 10, the indicator sits at 2.5
     * s.
     */
    final void mpSeekto(float rangeStart) {
        if (mPlayer == null) {
            initPlayer();
        }
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mPlayIcon.setVisibility(View.VISIBLE);
                mProgressHandler.removeMessages(SHOW_PROGRESS);
            }
            if (mSeekBar != null) {
                mSeekBar.setIndicatorVisible(false);
            }
            // Converts seconds to ms, then clamps to [0, durationMS]; 16.0 s on a 15402 ms video
            // becomes 15402.
            int v = (int) (rangeStart * 1000);

            if (v > mVideoMeta.durationMS) {
                v = mVideoMeta.durationMS;
            }

            if (v < 0) {
                v = 0;
            }

            mPlayer.seekTo(v);
            if (mSeekBar != null) {
                mSeekBar.setIndicatorOffsetSec((mPlayer.getCurrentPosition() * 1.0f - mHLVOffsetX * 1000) / 1000);
            }
            // Takes the clamped target rather than the player's reported position.
            mCurrentPos = v;
            Log.d("haibo", "seekto:" + mPlayer.getCurrentPosition());
        }

    }

    //是不是竖屏的
    private boolean getVideoScreenScale() {
        // Depends on mPlayer having been prepared in onCreate; if reading the size throws, the
        // horizontal layout is chosen.
        boolean result = false;
        try {
            if (mPlayer.getVideoHeight() >= mPlayer.getVideoWidth()) {
                return true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Setting a click listener marks the layout clickable; taps do nothing here, and the touch
     * listeners set in the size callbacks handle input.
     */
    View.OnClickListener onDummyClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Forwards every touch on the square overlay to the vertical ScrollView so dragging pans the
     * preview, and to the gesture detector so a single tap toggles playback; the hint image is
     * hidden on any touch.
     */
    View.OnTouchListener onTouchListenerV = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("test", "top:" + mScrollView.getScrollY());
            VideoRangeChooseActivity.this.findViewById(R.id.iv_hint).setVisibility(View.GONE);
            try {
                mScrollView.dispatchTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mGestureDetector.onTouchEvent(event);
        }
    };

    /**
     * Horizontal counterpart of onTouchListenerV, panning the HorizontalScrollView instead.
     */
    View.OnTouchListener onTouchListenerH = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            VideoRangeChooseActivity.this.findViewById(R.id.iv_hint).setVisibility(View.GONE);
            try {
                mHScrollView.dispatchTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mGestureDetector.onTouchEvent(event);
        }
    };


    /**
     * A single tap toggles playback; onScroll consumes the event and does nothing, since panning
     * comes from the events forwarded to the scroll views.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            trigePlayer();

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float swipeDistanceX, float v1) {
            return true;
        }
    }

    View.OnClickListener onCancelClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //do clean up
            cancel();
        }
    };

    /**
     * Clips unless the adapter reports a non-zero task count and the retriever was opened within
     * the last 60 s; in that case a toast is shown instead. The player and retriever are released
     * before the task starts. Crop offsets are scroll positions divided by mRatio, so scrollX 270
     * at ratio 0.5 gives 540. Start and end are absolute ms, each a seek-bar value plus the
     * offset.
     */
    View.OnClickListener onNextClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!(mAdapter != null && mAdapter.getTaskNum() != 0 &&
                    System.currentTimeMillis() - mStartTime <= 60000)) {
                releaseResource();
                mBeginClip = true;
                new ClipVideoTask(VideoRangeChooseActivity.this, mVideoMeta.path, mVideoMeta.durationMS,
                        mVideoImageHeight, mVideoImageWidth, (int)(mHScrollView.getScrollX()/mRatio),
                        (int)(mScrollView.getScrollY()/mRatio),
                        (int) ((mSeekBar.getRangeStart() + mHLVOffsetX) * 1000),
                        (int) ((mSeekBar.getRangeEnd() + mHLVOffsetX) * 1000),
                        mProgressDialog, mTargetSession, isLongVideo(mVideoType)).execute();

            } else {
                Toast.makeText(VideoRangeChooseActivity.this, "正在获取缩略图，请稍候！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    View.OnClickListener onPlayClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            trigePlayer();
        }
    };

    /**
     * At the end of the video, shows the play icon and seeks back to the range start.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mPlayIcon.setVisibility(View.VISIBLE);
            mpSeekto(mSeekBar.getRangeStart() + mHLVOffsetX);
        }
    };

    MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Releases the player so the next play or seek creates a fresh one; returning true
            // keeps MediaPlayer from also calling the completion listener.
            mPlayer.release();
            mPlayer = null;
            mProgressHandler.removeMessages(SHOW_PROGRESS);
            mPlayIcon.setVisibility(View.VISIBLE);
            Log.e("test", what + ":" + extra);
            mCurrentPos = 0;
            return true;
        }
    };

    /**
     * Only a callback that arrives while a stored dimension is still 0 lays out the preview; later
     * ones fail the check. The video is scaled so its height fills the screen width, and the view
     * is as wide as the scaled video. Example: 1920x1080 on a 1080 px screen gives ratio 1.0, a
     * 1920x1080 view and a centring scroll of (1920 - 1080) / 2 = 420.
     */
    MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListenerH = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.d("test", "w:" + width + " h:" + height);
            Log.d("test", "w:2mScreenWidth" + mScreenWidth + "mScreenHeight:" + mScreenHeight);
            if (mVideoImageWidth == 0 || mVideoImageHeight == 0) {
                mVideoImageWidth = width;
                mVideoImageHeight = height;
                mSquareLayout.setOnTouchListener(onTouchListenerH);
                ViewGroup.LayoutParams layoutParams = mTextureViewH.getLayoutParams();
                mRatio = mScreenWidth * 1.0f / height;
                layoutParams.width = (int) (width * mRatio);
                layoutParams.height = mScreenWidth;
                final int padding = layoutParams.width;
                mTextureViewH.setLayoutParams(layoutParams);
                mScrollView.setVisibility(View.GONE);
                mHScrollView.setVisibility(View.VISIBLE);
                initThumbnailAdapter();
                // Posted so the scroll runs after the new layout params have taken effect.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // center the preview horizontally
                        mHScrollView.scrollBy((padding - mScreenWidth) / 2, 0);
                    }
                });
                if (!mVideoSizeH) {
                    mVideoSizeH = true;
                }
            }
        }
    };

    /**
     * Vertical counterpart: the width is scaled to the screen width and the height follows.
     * Example: 1080x1920 on a 1080 px screen gives ratio 1.0, a height of 1920 and a centring
     * scroll of 420.
     */
    MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListenerV = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.d("test", "w:" + width + " h:" + height);
            Log.d("test", "w:mScreenWidth" + mScreenWidth + "mScreenHeight:" + mScreenHeight);
            if (mVideoImageWidth == 0 || mVideoImageHeight == 0) {
                mVideoImageWidth = width;
                mVideoImageHeight = height;
                mHScrollView.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mSquareLayout.setOnTouchListener(onTouchListenerV);
                ViewGroup.LayoutParams layoutParams = mTextureViewV.getLayoutParams();
                mRatio = mScreenWidth * 1.0f / width;
                layoutParams.width = mScreenWidth;
                layoutParams.height = (int) (height * mRatio);
                final int padding = layoutParams.height;
                mTextureViewV.setLayoutParams(layoutParams);
                // Distance of the preview from the top of the window: the content view's top plus
                // mVideoPreviewLayout's top within its parent.
                int top = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() + mVideoPreviewLayout.getTop();
                ViewGroup.LayoutParams layoutParams2 = mScrollPadding.getLayoutParams();
                layoutParams2.width = mScreenWidth;
                // Fills the screen below the square preview, whose height equals the screen width.
                layoutParams2.height = mScreenHeight - top - mScreenWidth;
                mScrollPadding.setLayoutParams(layoutParams2);

                initThumbnailAdapter();
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // center the preview vertically
                        mScrollView.scrollBy(0, (padding - mScreenWidth) / 2);
                    }
                });
                if (!mVideoSizeV) {
                    mVideoSizeV = true;
                }
            }
        }
    };

    boolean mVideoSizeH = false;
    boolean mVideoSizeV = false;

    /**
     * Drags on the seek bar's mask areas are forwarded to the thumbnail strip so it scrolls, and
     * the scroll tips are hidden.
     */
    OnVideoMaskScrollListener mScrollListener = new OnVideoMaskScrollListener() {
        @Override
        public void onVideoMaskScrollListener(RangeSeekBar seekBar, MotionEvent event) {
            mHlvSimpleList.dispatchTouchEvent(event);
            hideScrollTips();
        }
    };

    boolean mReportSlide = false;
    /**
     * Each strip scroll recomputes the offset from the pixel position, refreshes the labels and
     * seeks to the new absolute range start, all posted to the main handler.
     */
    OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScroll(final int currentX) {
            Log.d("test", String.format("currentXX: %d", currentX));
            if (!mReportSlide) {
                mReportSlide = true;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    mHLVOffsetX = mSeekBar.getRange(currentX);
                    setRangeTextView(mHLVOffsetX);
                    mpSeekto(mSeekBar.getRangeStart() + mHLVOffsetX);
                }
            });
        }
    };
    boolean mReportLeft = false;
    boolean mReportRight = false;
    /**
     * As the seek targets show, changeID 1 moves the start and 2 the end. A start change seeks to
     * the new start; an end change shows the frame at the new end, then seeks back to the start
     * 500 ms later. Any other ID only refreshes the labels.
     */
    OnRangeBarChangeListener onRangeBarChangeListener = new OnRangeBarChangeListener() {
        @Override
        public void onIndexChangeListener(RangeSeekBar seekBar, float leftThumbIndex, float rightThumbIndex, final int changeID) {
            if (changeID == 1) {
                if (!mReportLeft) {
                    mReportLeft = true;
                }
            } else if (changeID == 2) {
                if (!mReportRight) {
                    mReportRight = true;
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setRangeTextView(mHLVOffsetX);
                    if (changeID == 1) {
                        mpSeekto(mSeekBar.getRangeStart() + mHLVOffsetX);
                    } else if (changeID == 2) {
                        mpSeekto(mSeekBar.getRangeEnd() + mHLVOffsetX);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mpSeekto(mSeekBar.getRangeStart() + mHLVOffsetX);
                            }
                        }, 500);
                    }
                }
            });
        }
    };

    /**
     * Each SHOW_PROGRESS message advances the position by the wall-clock time since the previous
     * tick and schedules the next one while the player is playing, so removing SHOW_PROGRESS
     * messages ends the loop. The delay aims the next tick at a 30 ms multiple of the position: at
     * pos 1045 it waits 30 - 25 = 5 ms.
     */
    class PlaybackProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case SHOW_PROGRESS:
                    long current = System.currentTimeMillis();
                    long timeDx = (current - mLastTimeStamp);
                    mLastTimeStamp = current;
                    int pos = setProgress(timeDx);
                    if (mPlayer == null || !mPlayer.isPlaying()) {
                        break;
                    }
                    // schedule the next update on the next 30 ms tick
                    sendMessageDelayed(obtainMessage(SHOW_PROGRESS), (30 - (pos % 30)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gaps below 0 or above 180 ms are replaced with TIME_DX. Once the position reaches the
     * absolute range end, mpSeekto returns to the range start, which pauses the player, so the
     * handler's playing check ends the loop. Example: range 2-7 s with offset 10 puts the end at
     * 17000; 16990 + 30 reaches it, and the position returns to 12000.
     */
    private int setProgress(long timeDx) {
        if (mPlayer == null) {
            return 0;
        }
        if (timeDx < 0) {
            timeDx = TIME_DX;
        } else if (timeDx > 180) {
            timeDx = TIME_DX;
        }
        mCurrentPos += timeDx;
        if (mCurrentPos >= (int) ((mSeekBar.getRangeEnd() + mHLVOffsetX) * 1000)) {
            mpSeekto(mSeekBar.getRangeStart() + mHLVOffsetX);
            mCurrentPos = (int) ((mSeekBar.getRangeStart() + mHLVOffsetX) * 1000);
        } else {
            // The indicator is placed relative to the visible window, not the whole video.
            mSeekBar.setIndicatorOffsetSec((mCurrentPos * 1.0f - mHLVOffsetX * 1000) / 1000);
        }
        return mCurrentPos;
    }

    private Handler mProgressHandler = new PlaybackProgressHandler();

    /**
     * Toggles between play and pause. Starting shows the indicator, queues an immediate tick and
     * resets mLastTimeStamp; the tick is handled on this same thread only after this method
     * returns, so its gap is measured from the reset timestamp.
     */
    final void trigePlayer() {
        if (mPlayer == null) {
            initPlayer();
        }
        if (mPlayer != null && mProgressHandler != null
                && mPlayIcon != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mPlayIcon.setVisibility(View.VISIBLE);
                mProgressHandler.removeMessages(SHOW_PROGRESS);
            } else {
                mPlayer.start();
                mPlayIcon.setVisibility(View.GONE);
                mSeekBar.setIndicatorVisible(true);
                mProgressHandler.sendEmptyMessage(SHOW_PROGRESS);
                mLastTimeStamp = System.currentTimeMillis();
            }
        }
    }

    public void hideScrollTips() {
        if (mScrollTips != null) {
            mScrollTips.setVisibility(View.GONE);
            findViewById(R.id.iv_hint).setVisibility(View.GONE);
        }
    }

    /**
     * Each time a surface becomes available, the player passed in at construction is reset, given
     * the path from the static mVideoMeta, attached to a new Surface, given the size listener and
     * prepared, and then seeks to the first frame. Any earlier Surface is released first. Being
     * static, the class reaches activity state only through mVideoMeta and the listener it was
     * given.
     */
    static class MySurfaceTextureListener implements TextureView.SurfaceTextureListener {
        private MediaPlayer mp;
        private MediaPlayer.OnVideoSizeChangedListener listener;
        private Surface mSurface;

        public MySurfaceTextureListener(MediaPlayer mp, MediaPlayer.OnVideoSizeChangedListener listener) {
            this.mp = mp;
            this.listener = listener;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            try {
                if (mSurface != null) {
                    mSurface.release();
                }
                Surface surface = new Surface(surfaceTexture);
                mSurface = surface;
                // reset returns the player to idle, so setDataSource can run again even though
                // onCreate already prepared it.
                mp.reset();
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setDataSource(mVideoMeta.path);
                mp.setSurface(surface);
                // Registered before prepare so the size report that follows preparation reaches
                // the activity.
                mp.setOnVideoSizeChangedListener(listener);
                mp.prepare();
                mp.seekTo(0);
            } catch (Exception e) {
                Log.e("test", e.toString());
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }

    /**
     * Mutable holder; onCreate writes path and durationMS in place on the shared instance rather
     * than replacing it.
     */
    static class VideoMeta {
        public String path = "";
        public int durationMS = 0;

        public VideoMeta(String url, int duration) {
            this.path = url;
            this.durationMS = duration;
        }

        public VideoMeta() {
        }
    }
}
