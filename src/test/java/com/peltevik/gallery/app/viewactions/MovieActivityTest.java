/*
 * Drives the video player activity under Robolectric. play() writes a small MP4 file from
 * Media.mp4 into the app's files folder, launches the activity with a VIEW intent for it and idles
 * the main looper so playback starts. Each test then reaches into the player's video view and
 * controller overlay fields directly. The tests cover a tap toggling play and pause, dragging the
 * time bar to show formatted time, completion switching to ENDED with a click replaying, and a
 * noisy-audio broadcast pausing while the back button finishes the activity.
 */
package com.peltevik.gallery.app.viewactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peltevik.gallery.R;
import com.peltevik.gallery.scan.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The video player: play and pause, seek, replay at the end, headphones out, back. */
@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {
    private MovieActivity play() throws Exception {
        File video = Media.mp4(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4");
        // Not made visible: the controller's onLayout asks for a new layout each frame, which an idle would follow forever.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(video))).create().start().postCreate(null).resume().get();
        // Bounded to one second of looper time, so the start-up messages run and playback begins
        // before the tests check isPlaying.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return movie;
    }

    private static MovieViewBase player(MovieActivity movie) {
        return movie.player;
    }

    @Test
    public void playsAndATapPausesAndResumes() throws Exception {
        MovieActivity movie = play();
        MovieViewBase player = player(movie);
        assertTrue(player.videoView.isPlaying());
        assertEquals(CommonControllerOverlay.State.PLAYING, player.controller.mState);
        // The title view shows the played file's name, taken from the file URI in the intent.
        assertEquals("trip.mp4", ((android.widget.TextView) movie.findViewById(R.id.movie_title)).getText().toString());
        // The same view toggles by state: the first click pauses and the second resumes.
        player.controller.mPlayPauseReplayView.performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(CommonControllerOverlay.State.PAUSED, player.controller.mState);
        player.controller.mPlayPauseReplayView.performClick();
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void draggingTheTimeBarShowsTheTimeAndSeeks() throws Exception {
        MovieViewBase player = player(play());
        TimeSeekBar bar = player.controller.mTimeBar;
        // Gives the bar a 120000 ms span from 0, and the 300 px layout fixes how a touch's x maps
        // to a time.
        bar.setTime(0, 120000, 0, 0);
        bar.layout(0, 0, 300, bar.getMeasuredHeightWithMargin());
        long down = SystemClock.uptimeMillis();
        // Down at x=10 and a move to x=150, about halfway across 300 px, so currentTime must
        // become positive.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 150, 10, 0));
        assertTrue(bar.currentTime > 0);
        assertEquals(View.VISIBLE, player.controller.mTimeText.getVisibility());
        // currentTime is in ms, so 61500 gives minutes 1 and seconds 1, shown as "01:01".
        assertEquals(String.format("%02d:%02d", bar.currentTime / 60000, bar.currentTime / 1000 % 60), player.controller.mTimeText.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 150, 10, 0));
        assertEquals(View.VISIBLE, player.controller.mPlayPauseReplayView.getVisibility());
    }

    @Test
    public void theEndOffersReplay() throws Exception {
        MovieViewBase player = player(play());
        // Fires the completion listener the player registered on the video view, standing for the
        // end of playback; no media player is passed.
        Shadows.shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(CommonControllerOverlay.State.ENDED, player.controller.mState);
        player.controller.mPlayPauseReplayView.performClick();
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void headphonesOutPauseAndBackFinishes() throws Exception {
        MovieActivity movie = play();
        MovieViewBase player = player(movie);
        // ACTION_AUDIO_BECOMING_NOISY is the platform broadcast sent when audio is about to switch
        // to the speaker, such as when headphones are pulled out; the receiver runs once the
        // looper idles.
        movie.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(player.videoView.isPlaying());
        // a finger on 返回 while the paused controls show: the controls lie under the bar
        View root = movie.findViewById(R.id.movie_view_root);
        // Measured and laid out at a fixed 320x480, so the back button gets real bounds in a
        // window that was never shown.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        View back = movie.findViewById(R.id.movie_back);
        float x = back.getLeft() + back.getWidth() / 2f;
        // back.getTop() is relative to its parent, so the parent's top is added to reach root
        // coordinates; x uses back.getLeft() as it stands.
        float y = ((View) back.getParent()).getTop() + back.getTop() + back.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN goes to the root, so hit-testing through the hierarchy decides which
        // view takes it.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // the button takes the touch (its click runs once the window shows, which this test doesn't)
        assertTrue(back.isPressed());
        // Runs the button's listener directly, which finishes the activity.
        back.performClick();
        assertTrue(movie.isFinishing());
    }
}
