/*
 * Exercises VideoRangeChooseActivity under Robolectric on a 6-second MP4 copied from test
 * resources into files/clips. open resets a static thumbnail-task counter, registers the file's
 * duration with the shadow media player and launches the activity with path, session, duration and
 * type extras; waitForThumbnails and result then step the main looper until thumbnail work ends or
 * the activity finishes. The tests check the seek bar's range rules, the thumbnail strip, saving a
 * range as a clip read back with mp4parser, cancelling, and the long video type.
 */
package com.travel.videoeditor.local.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.peltevik.gallery.scan.Media;
import com.travel.videoeditor.R;
import com.travel.videoeditor.utils.MP4ParserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/** The clipper on a 6 s, 320x240 MP4 with sound (clip_source.mp4): open, clip, cancel, too short, long video. */
@RunWith(RobolectricTestRunner.class)
public class VideoRangeChooseActivityTest {
    private File dir;

    /**
     * Each call copies the resource over the same files/clips/source.mp4 and sets dir again, so a
     * second open in one test reuses both paths.
     */
    private VideoRangeChooseActivity open(int type) throws Exception {
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clips");
        dir.mkdirs();
        File video = new File(dir, "source.mp4");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("clip_source.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // a new process: no thumbnail work counted from an earlier screen, and a player that knows the file
        java.lang.reflect.Field tasks = Class.forName("com.travel.videoeditor.local.utils.VideoThumbnailExtractTask").getDeclaredField("mWorkTaskNum");
        tasks.setAccessible(true);
        // The field is static, hence the null target; it is looked up by name, so renaming it in
        // VideoThumbnailExtractTask makes this fail with NoSuchFieldException.
        tasks.set(null, 0);
        // MediaInfo(6000, 0) gives the shadow player a 6000 ms duration, matching the durationMS
        // extra, and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        Intent intent = new Intent().putExtra("path", video.getPath()).putExtra("session", dir.getPath())
                .putExtra("durationMS", 6000).putExtra("videoType", type);
        VideoRangeChooseActivity clipper = Robolectric.buildActivity(VideoRangeChooseActivity.class, intent).setup().get();
        // Robolectric's player has no picture: the size it would report once the preview is up
        clipper.onVideoSizeChangedListenerV.onVideoSizeChanged(clipper.mPlayer, 320, 240);
        return clipper;
    }

    private static void waitForThumbnails(VideoRangeChooseActivity clipper) throws Exception {
        // Each poll advances the main looper by 50 ms so results posted back by thumbnail work get
        // delivered, and answers null until the adapter's task count reaches 0.
        Media.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return clipper.mAdapter.getTaskNum() == 0 ? true : null;
        });
    }

    /**
     * A cancelled or failed save fails the RESULT_OK check here instead of returning; on success
     * the clip's file comes from the path of the result intent's data URI.
     */
    private static File result(VideoRangeChooseActivity clipper) throws Exception {
        Media.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return clipper.isFinishing() ? true : null;
        });
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(clipper).getResultCode());
        return new File(Shadows.shadowOf(clipper).getResultIntent().getData().getPath());
    }

    @Test
    public void opensWithTheThumbnailStripAndARangeOfAtMost20Seconds() throws Exception {
        VideoRangeChooseActivity clipper = open(VideoRangeChooseActivity.TYPE_SHORT_VIDEO);
        assertEquals(0f, clipper.mSeekBar.getRangeStart(), 0.01f);
        assertEquals(6f, clipper.mSeekBar.getRangeEnd(), 0.01f);
        waitForThumbnails(clipper);
        ViewGroup strip = (ViewGroup) clipper.mHlvSimpleList.getChildAt(0);
        assertEquals(clipper.mAdapter.getCount(), strip.getChildCount());
        // Child 1 of the strip must carry a bitmap, so at least that thumbnail was decoded and
        // set.
        assertNotNull(((BitmapDrawable) ((ImageView) strip.getChildAt(1)).getDrawable()).getBitmap());

        // Asking for 0 to 60 s leaves the end at 20: the span is capped at 20 s, and the end is
        // not clamped to the 6 s duration.
        clipper.mSeekBar.setRange(0, 60);
        assertEquals(20f, clipper.mSeekBar.getRangeEnd(), 0.01f);
    }

    @Test
    public void savesTheRangeAsA480SquareClipOrCancels() throws Exception {
        VideoRangeChooseActivity clipper = open(VideoRangeChooseActivity.TYPE_SHORT_VIDEO);
        waitForThumbnails(clipper);
        clipper.mSeekBar.setRange(1, 4);
        clipper.findViewById(R.id.tv_save).performClick();
        File clip = result(clipper);
        assertEquals(dir, clip.getParentFile());
        // Range 1 to 4 gives a 3 s clip, accepted within 0.25 s.
        assertEquals(3.0, MP4ParserUtil.getDuration(clip.getPath()), 0.25);
        Movie movie = MovieCreator.build(clip.getPath());
        for (Track track : movie.getTracks()) {
            // vide is the MP4 handler type of video tracks, so audio is skipped; the 320x240
            // source must come out 480x480.
            if (track.getHandler().equals("vide")) {
                assertEquals(480.0, track.getTrackMetaData().getWidth(), 0);
                assertEquals(480.0, track.getTrackMetaData().getHeight(), 0);
            }
        }

        VideoRangeChooseActivity cancelled = open(VideoRangeChooseActivity.TYPE_SHORT_VIDEO);
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void aRangeUnderTheMinimumIsRefused() throws Exception {
        VideoRangeChooseActivity clipper = open(VideoRangeChooseActivity.TYPE_SHORT_VIDEO);
        // A 600 by 50 layout gives the bar its frame and mask widths; rightX is six frame widths
        // past the left mask, where the right handle sits for the full 6 s range.
        clipper.mSeekBar.layout(0, 0, 600, 50);
        float frame = clipper.mSeekBar.getFrameWidth();
        float mask = clipper.mSeekBar.getMaskWidth();
        long now = SystemClock.uptimeMillis();
        float rightX = mask + 6 * frame;
        clipper.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rightX, 10, 0));
        // Releasing half a frame past the mask asks for about 0.5 s, and the bar is expected to
        // hold the span at its 2 s minimum instead.
        clipper.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, mask + 0.5f * frame, 10, 0));
        assertEquals(2f, clipper.mSeekBar.getRangeEnd() - clipper.mSeekBar.getRangeStart(), 0.01f);
    }

    @Test
    public void aLongVideoIsTrimmedToTheRange() throws Exception {
        VideoRangeChooseActivity clipper = open(VideoRangeChooseActivity.TYPE_LONG_VIDEO);
        waitForThumbnails(clipper);
        clipper.mSeekBar.setRange(1, 4);
        clipper.findViewById(R.id.tv_save).performClick();
        File clip = result(clipper);
        double duration = MP4ParserUtil.getDuration(clip.getPath());
        // The long type gets a looser window, 2.4 to 4.1 s, around the 3 s range.
        assertTrue("trimmed to about 3 s: " + duration, duration > 2.4 && duration < 4.1);
    }
}
