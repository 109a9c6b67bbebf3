/*
 * Drives SaveVideoCallback.onAction against a VideoMainActivity whose outputPath points at a real
 * clip made by ffmpeg, so the host needs ffmpeg and ffprobe on its path. Each test reads the
 * intent the callback starts to learn which file gets played: a new muxed file when the music is
 * added, otherwise the export itself.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.storage.StoragePaths;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;
import com.videoapp.media.filter.GlFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The end of a save: the picked music muxed into the export with ffmpeg, then the result played.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoCallbackTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private VideoMainActivity activity;
    private File export;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(VideoMainActivity.class).create().get();
        // A one-second 64x64 test-pattern clip with a video stream only, used as the export.
        export = ffmpeg("v.mp4", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-t", "1",
                "-pix_fmt", "yuv420p", "-c:v", "mpeg4");
        activity.outputPath = export.getAbsolutePath();
        // saving is set so the test can see onAction clear it; the pictures folder is created
        // because the muxed result is expected there.
        activity.saving = true;
        StoragePaths.picturesDir.mkdirs();
    }

    @Test
    public void muxesPickedMusicIntoTheExportAndPlaysTheResult() throws Exception {
        // A one-second AAC sine tone as the picked music.
        File music = ffmpeg("a.m4a", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-c:a", "aac");
        activity.audioUri = Uri.parse(music.getAbsolutePath());

        new SaveVideoCallback(activity, new GlFilter(activity)).onAction();

        assertFalse(activity.saving);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        File muxed = new File(started.getStringExtra("pathVideo"));
        assertEquals(StoragePaths.picturesDir, muxed.getParentFile());
        assertTrue(muxed.getName().matches("video_.*\\.mp4"));
        // ffprobe prints one codec type per stream, so the output must read exactly video, then
        // audio.
        String streams = new String(new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type", "-of", "csv=p=0", muxed.getPath()).start().getInputStream().readAllBytes(),
                StandardCharsets.UTF_8);
        assertEquals(Arrays.asList("video", "audio"), Arrays.asList(streams.trim().split("\\s+")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutMusicPlaysTheExportAsItIs() {
        // With no audioUri assigned, the callback is expected to hand on outputPath unchanged.
        new SaveVideoCallback(activity, new GlFilter(activity)).onAction();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(export.getAbsolutePath(), started.getStringExtra("pathVideo"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedMuxSaysSoAndPlaysTheExportWithoutMusic() {
        // A path to a file that does not exist, so the mux fails.
        activity.audioUri = Uri.parse(new File(tmp.getRoot(), "missing.m4a").getAbsolutePath());

        new SaveVideoCallback(activity, new GlFilter(activity)).onAction();

        // The toast is the only sign of the failure; playback of the export still goes ahead.
        assertEquals("Music could not be added", ShadowToast.getTextOfLatestToast());
        assertEquals(export.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("pathVideo"));
        assertTrue(activity.isFinishing());
    }

    /** Runs ffmpeg with the arguments and an output file in tmp, and returns that file. */
    private File ffmpeg(String name, String... args) throws Exception {
        // -nostdin keeps ffmpeg from reading the terminal, -y overwrites a leftover file and the
        // output path goes last; inheriting IO shows ffmpeg's errors in the test log, and a
        // non-zero exit fails the test at once.
        File out = new File(tmp.getRoot(), name);
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        command.add(out.getPath());
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return out;
    }
}
