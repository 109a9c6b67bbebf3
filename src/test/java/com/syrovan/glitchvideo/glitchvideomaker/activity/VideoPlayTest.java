/*
 * Robolectric tests for VideoPlayActivity, opened on an empty file in the app cache passed as the
 * "pathVideo" extra. The VideoView shadow does not prepare by itself, so prepare registers a
 * duration for the path with ShadowMediaPlayer, prepares a separate MediaPlayer on it, sets the
 * shadow's duration and calls the view's OnPreparedListener directly. Tests that need a duration
 * or playback call prepare first. The cases cover the time labels and seek bar, tap-to-pause, the
 * home button, and the share fallback.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;


import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Playing, seeking, sharing and leaving a video the user made.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    private String path;
    private VideoPlayActivity player;

    @Before
    public void openOnAFile() throws Exception {
        // An empty file is enough: only its path reaches the activity and the player shadows.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made.mp4");
        file.createNewFile();
        path = file.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("pathVideo", path);
        player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** Reports the video prepared, as the video view does once its player has read the file. */
    private void prepare(int durationMs) throws Exception {
        // ShadowMediaPlayer looks up media info by this DataSource, so the MediaPlayer below can
        // prepare on the same path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(path);
        media.prepare();
        // Setting the duration on the VideoView shadow makes the view report the same length the
        // listener is told about.
        shadowOf(player.videoView).setDuration(durationMs);
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(media);
    }

    @Test
    public void showsThePathAndTheTimeLabelsFollowPlaybackAndSeeking() throws Exception {
        // The TextView with id save shows the full file path.
        assertEquals(path, text(R.id.save));
        prepare(65000);
        // 65000 ms is 1 min 5 s, shown as "01:05" with both fields zero-padded; the seek bar's max
        // is the duration in ms.
        assertEquals("01:05", text(R.id.tvEndDuration));
        assertEquals(65000, player.seekBar.getMax());

        player.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(player.videoView.isPlaying());
        SeekBar seekBar = player.findViewById(R.id.VideoSeekbar);
        // setProgress alone does not call onStopTrackingTouch. The test calls it to imitate
        // releasing the thumb, then idles 100 ms so the seek and the label update run. 3000 ms
        // shows as "00:03", and the end label stays at "01:05".
        seekBar.setProgress(3000);
        player.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3000, player.videoView.getCurrentPosition());
        assertEquals("00:03", text(R.id.tvStartDuration));
        assertEquals("01:05", text(R.id.tvEndDuration));
    }

    @Test
    public void aTapPausesAndShowsTheButton() throws Exception {
        prepare(5000);
        View video = player.findViewById(R.id.ClickVideo);
        // The first tap must hide the button; the 600 ms idle lets any delayed visibility change
        // run.
        video.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.playPauseButton.getVisibility());

        // The second tap must pause playback and show the button again.
        video.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(player.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.playPauseButton.getVisibility());
    }

    @Test
    public void homeStartsTheHomeScreenAndFinishes() {
        player.findViewById(R.id.homebtn).performClick();
        // Home starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void sharingToAnAppNotInstalledOpensItsMarketPage() {
        // With the target app not installed, this share button must open that app's market details
        // page with ACTION_VIEW.
        player.findViewById(R.id.whattsapp).performClick();
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.whatsapp", started.getDataString());
    }
}
