/*
 * Finishes a video export. When audioUri is set, an FFmpeg command writes a timestamped MP4 into
 * the Glitch Photo folder combining the export's video with that audio, and the player opens on
 * the new file; with no audio, the export plays unchanged. Each path goes through an app-open ad
 * step run on the UI thread.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.ads.loader.AppOpenAdLoader;
import com.videoapp.media.export.VideoExporter;
import com.videoapp.media.filter.GlFilter;
import app.storage.StoragePaths;

import com.arthenica.mobileffmpeg.Config;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveVideoCallback implements VideoExporter.Listener {
    public final VideoMainActivity activity;
    public final GlFilter callback;

    public SaveVideoCallback(VideoMainActivity activity, GlFilter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAction() {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onCompleted...............   ");
        this.activity.saving = false;
        if (this.activity.audioUri != null) {
            String adapterVideoPath = this.activity.outputPath;
            File adapterOriginalAudio = new File(adapterVideoPath);
            String beatPath = String.valueOf(this.activity.audioUri);
            File adjustAudioFile = new File(beatPath);
            File mediaStorageDir = StoragePaths.picturesDir;
            // The name follows yyyy_MMM_dd_HH_mm_ss with English month abbreviations, so it does
            // not vary with the device locale.
            String outputFile = "video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                    Locale.ENGLISH).format(new Date()) + ".mp4";
            // Absolute path of the muxed output; with -shortest in the command, its length is that
            // of the shorter input, video or music.
            String file = new File(mediaStorageDir, outputFile).getAbsolutePath();
            // Copies the video stream and muxes in the selected audio track
            String[] complexCommand = {"-i", adapterOriginalAudio.getPath(), "-i", adjustAudioFile.getPath(), "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", file};
            // The value from Config.a is treated as a return code, with 0 alone counting as
            // success.
            long executionId = Config.a(0L, complexCommand);
            if (executionId != 0) {
                // Return code 255 means the command was cancelled; on either failure the user is
                // told, and the export is played as it is, without the music.
                this.activity.runOnUiThread(() -> Toast.makeText(this.activity, "Music could not be added", Toast.LENGTH_LONG).show());
                // Both runnables are posted through runOnUiThread in this order, so the Toast is
                // queued ahead of the player step.
                this.activity.runOnUiThread(new PlayCurrentVideoTask(this));
                if (executionId == 255) {
                    Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
                    return;
                } else {
                    Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", executionId));
                    Config.b(4);
                    return;
                }
            }
            // On success the player opens on the new file rather than on outputPath.
            this.activity.runOnUiThread(new PlaySavedVideoTask(this, file));
        } else {
            this.activity.runOnUiThread(new PlayCurrentVideoTask(this));
        }
    }

    /**
     * Runnable that starts the app-open ad step and hands PlayVideoListener the muxed file path.
     */
    public static final class PlaySavedVideoTask implements Runnable {
        public final SaveVideoCallback outer;
        public final String path;

        public PlaySavedVideoTask(SaveVideoCallback outer, String path) {
            this.outer = outer;
            this.path = path;
        }

        @Override
        public void run() {
            AppOpenAdLoader.showOrLoadAppOpenAd(outer.activity, new PlayVideoListener(this, path));
        }
    }

    /**
     * Same as PlaySavedVideoTask but for the unchanged export; PlayCurrentVideoListener reads
     * outputPath from the activity itself.
     */
    public static final class PlayCurrentVideoTask implements Runnable {
        public final SaveVideoCallback outer;

        public PlayCurrentVideoTask(SaveVideoCallback outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            AppOpenAdLoader.showOrLoadAppOpenAd(outer.activity, new PlayCurrentVideoListener(this));
        }
    }
}
