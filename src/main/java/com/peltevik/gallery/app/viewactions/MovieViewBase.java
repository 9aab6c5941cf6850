/*
 * Plays one video in a VideoView under a MovieControllerOverlay and acts as that controller's
 * listener. Two runnables on a main-looper handler keep the controller's state and time labels
 * moving. Start, replay and showing the controls repost them; pause and error clear every pending
 * task. The position is captured at onPause, restored at onResume and saved in the bundle. On
 * creation it is offered back in a dialog.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.gallery.R;
import com.peltevik.gallery.app.PlayerControlListener;
import com.peltevik.gallery.util.DensityUtils;

/**
 * Plays one video full screen under its controller: play and pause, seeking, the time labels,
 * replay at the end, pausing when the headphones come out, and the position kept across a
 * restart (offered back in a dialog).
 */
public class MovieViewBase implements PlayerControlListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * The bundle key for the position in milliseconds. It is written by onSaveInstanceState and
     * read in the constructor.
     */
    private static final String KEY_POSITION = "video-position";
    final Context mContext;
    final View rootView;
    final VideoView videoView;
    final MovieControllerOverlay controller;
    /**
     * The handler runs on the main looper so its tasks can touch views.
     * removeCallbacksAndMessages(null) in onPause and onError drops all of them at once.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Runnable playingChecker = new PlaybackProgressTask(this);
    final Runnable progressChecker = new ClockTickTask(this);
    int lastSystemUiVisibility = 0;
    private final NoisyAudioReceiver audioReceiver;
    /**
     * The position in milliseconds taken at onPause. It stays 0 until the first pause.
     */
    private int videoPosition = 0;
    /**
     * This is set only by onPause, so the first onResume after creation does no seek or resume;
     * the constructor starts playback itself.
     */
    private boolean hasPaused = false;
    /**
     * While a seek drag is in progress, setProgress leaves the time labels alone and returns 0.
     */
    private boolean dragging = false;

    public MovieViewBase(View rootView, MovieActivity activity, Uri uri, Bundle savedInstance, boolean isSecureCameraSensor) {
        mContext = activity.getApplicationContext();
        this.rootView = rootView;
        videoView = (VideoView) rootView.findViewById(R.id.surface_view);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setVideoURI(uri);
        videoView.setOnTouchListener(new ShowControlsTouchListener(this));
        controller = new MovieControllerOverlay(activity);
        // under the top bar, whose back button takes taps while the controls show
        ((ViewGroup) rootView).addView(controller.getView(), ((ViewGroup) rootView).indexOfChild(rootView.findViewById(R.id.movie_top_bar)));
        controller.setListener(this);
        controller.setCanReplay(true);
        controller.setOnTouchListener(new ShowControlsTouchListenerAlt(this));
        rootView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        audioReceiver = new NoisyAudioReceiver(this);
        audioReceiver.register();
        mHandler.postDelayed(new ShowVideoViewTask(this), 500);
        // With no saved state or no key, the position is 0 and playback starts at once. For
        // example, a saved 95000 ms is shown through formatDuration(95) in the resume dialog.
        int position = savedInstance == null ? 0 : savedInstance.getInt(KEY_POSITION, 0);
        if (position > 0) {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessage(activity.getString(R.string.resume_playing_message, DensityUtils.formatDuration(position / 1000)));
            builder.setPositiveButton(R.string.resume_playing_resume, new SeekOnClickListener(this, position));
            builder.setNegativeButton(R.string.resume_playing_restart, new ClickRetryListener(this));
            builder.setOnCancelListener(new FinishOnCancelListener(this));
            builder.show();
        } else {
            startVideo();
        }
    }

    /** Ends the player when a dialog is cancelled, if its screen asks for that. */
    public void finishIfRequested() {
    }

    /**
     * Each checker is removed before it is posted, so only one copy of each is ever pending.
     */
    void startVideo() {
        videoView.start();
        controller.showLoading();
        mHandler.removeCallbacks(playingChecker);
        mHandler.post(playingChecker);
        mHandler.removeCallbacks(progressChecker);
        mHandler.post(progressChecker);
    }

    void pauseVideo() {
        videoView.pause();
        controller.showPaused();
    }

    /** Shows the position and length of the video; returns the position. */
    int setProgress() {
        if (dragging) {
            return 0;
        }
        int position = videoView.getCurrentPosition();
        // VideoView reports -1 as the duration when it is not yet known. Clamping shows 0 instead.
        // The trim times are always passed as 0.
        controller.setTimes(position, Math.max(0, videoView.getDuration()), 0, 0);
        return position;
    }

    @Override
    public void onPlayPause() {
        if (videoView.isPlaying()) {
            pauseVideo();
        } else {
            // Unlike startVideo, resuming from pause does not repost the checkers.
            videoView.start();
            controller.showPlaying();
        }
    }

    @Override
    public void onReplay() {
        videoView.seekTo(0);
        startVideo();
    }

    @Override
    public void onSeekStart() {
        dragging = true;
    }

    @Override
    public void onSeekMove(int time) {
        // Seeking on every move makes the frame follow the drag.
        videoView.seekTo(time);
    }

    @Override
    public void onSeekEnd(int time, int trimStartTime, int trimEndTime) {
        dragging = false;
        videoView.seekTo(time);
        // This redraws the labels now that dragging is false.
        setProgress();
    }

    @Override
    public void onShown() {
        mHandler.removeCallbacks(progressChecker);
        mHandler.post(progressChecker);
    }

    @Override
    public void onHidden() {
        // When the controls hide, the navigation bar is hidden as well.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        controller.showEnded();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Returning true marks the error as handled, so VideoView does not go on to call
        // onCompletion.
        mHandler.removeCallbacksAndMessages(null);
        controller.showError(mContext.getString(R.string.video_error));
        return true;
    }

    void onPause() {
        hasPaused = true;
        mHandler.removeCallbacksAndMessages(null);
        videoPosition = videoView.getCurrentPosition();
        // suspend releases the media player. onResume rebuilds it through resume after seeking
        // back to the stored position.
        videoView.suspend();
    }

    void onResume() {
        if (hasPaused) {
            hasPaused = false;
            videoView.seekTo(videoPosition);
            videoView.resume();
            // Only progressChecker is posted again here; playingChecker is not.
            mHandler.post(progressChecker);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_POSITION, videoPosition);
    }

    void onDestroy() {
        videoView.stopPlayback();
        // This balances the register call made in the constructor.
        audioReceiver.unregister();
    }
}
