/*
 * Hosts the glitch-video editing screen: it opens the video named by the "uri" extra, builds its
 * timeline clip and thumbnail strip, and wires three players, a GL preview and a bottom navigation
 * bar. Navigation and button taps all end in selectTab, which fills the shared button container
 * with filter or ratio buttons, switches the timeline mode, opens the music panel, starts an
 * export or closes the screen. applyRatio keeps outputWidth, outputHeight, aspectRatio and the
 * scaleX/scaleY pair consistent for both preview and export. applyFilterAtTime and applyFilter
 * turn a time and a filter index into the effect type, parameters and random band points written
 * into a GlFilter. A scheduler posts a message to mainHandler every 10 ms; onPause stops it and
 * onResume starts a new one.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.g.b.a.a0;
import c.g.b.a.a2.z;
import c.g.b.a.h0;
import c.g.b.a.i1;
import c.g.b.a.j0;
import c.g.b.a.j1;
import c.g.b.a.k0;
import c.g.b.a.l1;
import c.g.b.a.m1;
import c.g.b.a.o0;
import c.g.b.a.o1.o;
import c.g.b.a.s1.f_2;
import c.g.b.a.v1.d0;
import c.g.b.a.v1.p;
import c.g.b.a.w0;
import c.g.b.a.z1.s;
import c.g.b.a.z1.v;
import app.storage.StoragePaths;
import app.utils.AppUtils;
import app.utils.NetworkUtils;
import com.videoapp.editor.core.picker.MediaPicker;
import com.videoapp.editor.core.picker.PlayerEvents;
import com.videoapp.editor.core.model.AspectRatio;
import com.videoapp.editor.core.model.FilterSegment;
import com.videoapp.editor.core.model.MediaClip;
import com.videoapp.editor.core.timeline.TimelineController;
import com.videoapp.editor.core.listener.DownloadListener;
import com.videoapp.editor.core.listener.FilterClickListener;
import com.videoapp.editor.core.listener.MediaSelectListener;
import com.videoapp.editor.core.listener.RatioClickListener;
import com.videoapp.editor.core.listener.StopListener;
import app.ui.HideLoadingListener;
import app.ui.ProgressHandler;
import app.ui.SaveVideoCallback;
import app.ui.SetModeListener;
import com.videoapp.media.export.ExportTask;
import com.videoapp.media.export.VideoExporter;
import com.videoapp.media.filter.GlFilter;
import media.model.Rotation;
import com.videoapp.media.model.ScaleMode;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrovan.glitchvideo.glitchvideomaker.customview.GlitchVideoTimelineView;
import com.syrovan.startpointseekbar.player.GPUPlayerView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The activity itself receives the music picker's callbacks (onMediaSelected, onDownloadFinished,
 * onStopped) and pointer-capture changes, so it is passed as the listener wherever those are
 * needed.
 */
public class VideoMainActivity extends AppCompatActivity implements MediaSelectListener, DownloadListener, StopListener, PlayerEvents.PointerCaptureListener {
    /**
     * Static output folder set in onCreate to a "Glitch Photo" folder under the app's external
     * pictures directory; a save writes here only when useCustomDir is true.
     */
    public static File outputDir;
    /**
     * Audio to mix into the export; loadAudio sets it, and closing the music panel with back or
     * onStopped resets it to null.
     */
    public Uri audioUri;
    public Context context = VideoMainActivity.this;
    /**
     * Last tab index handed to selectTab: 0 effects, 1 ratios, 2 trim, 4 save, 5 back button, 6
     * system back.
     */
    public int mode;
    public LinearLayout topLayout;
    /**
     * Measured size of topLayout, written once after the first layout pass; it stays 0 until then,
     * and applyRatio skips resizing the preview while it is 0.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Play/pause icon of the music item whose preview is playing; tapping the same icon again
     * stops that preview and clears this field.
     */
    public ImageView selectedImage;
    public Uri videoUri;
    /**
     * player is given the edited video, audioPlayer the loaded soundtrack, and bgmPlayer the music
     * picker's previews; only the first two are driven by pausePlayers and startPlayers.
     */
    public i1 player;
    public i1 audioPlayer;
    public i1 bgmPlayer;
    public GlitchVideoTimelineView timelineView;
    public TimelineController timelineController;
    /**
     * Turned on by loadAudio, after which saves go to outputDir instead of
     * StoragePaths.picturesDir.
     */
    public boolean useCustomDir = false;
    public long startTime = 0;

    /**
     * Copied onto the export filter when a save starts.
     */
    public int exportMode = 0;

    /**
     * Created once by startProgressUpdates and reused by every scheduler that follows, so a
     * messageWhat changed by a save carries over to later schedulers.
     */
    public ProgressTask progressTask;
    /**
     * A non-null value means ticks are running; startProgressUpdates refuses to start while it is
     * set, which is why onResume clears it first.
     */
    public ScheduledExecutorService scheduler;
    public boolean paused = false;
    /**
     * Set when a save begins; while it is true the system back key (tab 6) no longer closes the
     * screen, although the back button (tab 5) still does.
     */
    public boolean saving;
    public boolean exporting = false;
    public List<MediaClip> mediaList = new ArrayList<>();
    public GPUPlayerView previewView;
    public Handler mainHandler;
    /**
     * Width divided by height of the chosen output; resizePreview uses it to turn one measured
     * side into the other.
     */
    public double aspectRatio;
    public int videoWidth;
    public int videoHeight;
    /**
     * Filter segments shown on the timeline; applyFilterAtTime scans it from the end, so a later
     * entry wins where two segments overlap.
     */
    public List<FilterSegment> filterUsedList;
    public FilterSegment filterUsedTemp;
    public GlFilter glFilter;
    /**
     * Fraction of the output frame the video fills on each axis after fitting; applyRatio keeps at
     * least one of them at 1.
     */
    public float scaleX;
    public float scaleY;
    public ProgressBar downloadProgressBar;

    public int downloadPercent = 0;
    public long duration = 0;

    /**
     * Output size starts at 720x720, the same size applyRatio picks for 1:1.
     */
    public int outputHeight = 720;
    public int outputWidth = 720;
    public int ratioMode = 1;
    public String outputPath;
    /**
     * Registered in onCreate only when the device is offline; it is unregistered either on the
     * back path or in onDestroy, and nulled afterwards so it is never unregistered twice.
     */
    public ConnectivityReceiver networkReceiver;

    public VideoMainActivity() {
    }

    /**
     * Dispatches a tab index: 0 and 1 rebuild the shared button container with filter or ratio
     * buttons, 2 empties it and switches the timeline to trimming, 3 opens the music panel, 4
     * starts an export, and 5 or 6 close the screen; any other index does nothing.
     */
    public void selectTab(int tab) {
        Log.e("intent i=", String.valueOf(tab));
        if (tab == 0) {
            LinearLayout container = findViewById(R.id.buttonEffectContainer);
            container.removeAllViews();
            // Thirteen buttons, indices 0 to 12; index 0 is labelled "None" and the rest
            // "Filter-1" to "Filter-12".
            for (int j = 0; j <= 12; j++) {
                View button = getLayoutInflater().inflate(R.layout.button_filter, null);
                ImageView iv = button.findViewById(R.id.filter_image);
                ImageView clickMark = button.findViewById(R.id.clickbtn);
                clickMark.setVisibility(View.GONE);
                TextView label = button.findViewById(R.id.filter_text);
                label.setText("None");
                if (j > 0) {
                    label.setText("Filter-" + j);
                }
                // Icons come from raw resources named iconfilt0 to iconfilt12 looked up by name;
                // the catch covers only IOException, and a failed decode just leaves the icon
                // empty.
                try (InputStream raw = getResources().openRawResource(getResources().getIdentifier("iconfilt" + j, "raw", getPackageName()))) {
                    iv.setImageBitmap(BitmapFactory.decodeStream(new BufferedInputStream(raw)));
                } catch (IOException ignored) {
                }
                container.addView(button);

                // The listener is given the button index, so the index the user taps is the value
                // it works with.
                button.setOnClickListener(new FilterClickListener(VideoMainActivity.this, j));
            }
            // Both button tabs leave the timeline in effect mode and hide textView2, which only
            // the music tab shows.
            timelineView.setMode(GlitchVideoTimelineView.EditMode.EFFECT);
            findViewById(R.id.textView2).setVisibility(View.GONE);
        } else if (tab == 1) {
            // The label and ratio arrays are parallel: button j shows ratioTextArray[j], uses icon
            // resource ratio(j+1) and passes ratioArray with index j to its listener.
            String[] ratioTextArray = new String[]{"ORI", "1:1", "16:9", "9:16", "4:3", "3:4", "4:5"};
            final AspectRatio[] ratioArray = new AspectRatio[]{AspectRatio.r_ori, AspectRatio.r_1_1, AspectRatio.r_16_9, AspectRatio.r_9_16, AspectRatio.r_4_3, AspectRatio.r_3_4, AspectRatio.r_4_5};
            LinearLayout container = findViewById(R.id.buttonEffectContainer);
            container.removeAllViews();
            for (int j = 0; j < 7; j++) {
                View button = getLayoutInflater().inflate(R.layout.button_filter1, null);
                TextView label = button.findViewById(R.id.filter_text);
                label.setText(ratioTextArray[j]);
                ImageView iv = button.findViewById(R.id.filter_image);
                try (InputStream raw = getResources().openRawResource(getResources().getIdentifier("ratio" + (j + 1), "raw", getPackageName()))) {
                    iv.setImageBitmap(BitmapFactory.decodeStream(new BufferedInputStream(raw)));
                } catch (IOException ignored) {
                }
                container.addView(button);
                button.setOnClickListener(new RatioClickListener(VideoMainActivity.this, ratioArray, j));
            }
            timelineView.setMode(GlitchVideoTimelineView.EditMode.EFFECT);
            findViewById(R.id.textView2).setVisibility(View.GONE);
        } else if (tab == 2) {
            ((LinearLayout) findViewById(R.id.buttonEffectContainer)).removeAllViews();
            timelineView.setMode(GlitchVideoTimelineView.EditMode.TRIM);
            findViewById(R.id.textView2).setVisibility(View.GONE);
        } else if (tab == 3) {
            AppUtils.openMusicPanel(this, this);
            timelineView.setMode(GlitchVideoTimelineView.EditMode.EFFECT);
            findViewById(R.id.textView2).setVisibility(View.VISIBLE);
        } else if (tab == 4) {
            // Saving pauses playback, shows the play button and a clickable loading overlay that
            // swallows taps, and marks the screen as saving.
            pausePlayers();
            findViewById(R.id.playButton).setVisibility(View.VISIBLE);
            final View progressLayout = findViewById(R.id.saveLoadingView);
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.setClickable(true);
            saving = true;

            // From the next tick on, the scheduler posts message 3 instead of 1 to mainHandler.
            progressTask.messageWhat = 3;

            String root = Environment.getExternalStorageDirectory().toString();
            final File dir;
            // Music loaded through loadAudio switches the destination to outputDir; otherwise the
            // shared pictures folder is used.
            if (useCustomDir) {
                dir = outputDir;
            } else {
                dir = StoragePaths.picturesDir;
            }
            // Both folders are created, so picturesDir exists even when the file goes to
            // outputDir.
            dir.mkdirs();
            StoragePaths.picturesDir.mkdirs();
            // The file name is the current local time as yyyyMMddHHmmss plus ".mp4", so names are
            // unique only to the second.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            File myDir = new File(dir, "" + simpleDateFormat.format(date) + ".mp4");


            outputPath = myDir.getAbsolutePath();
            // The export gets its own filter instance rather than the preview's glFilter, carrying
            // over the fitted scales from applyRatio and starting at effect type 1.
            GlFilter filter = new GlFilter(VideoMainActivity.this);
            filter.scaleX = scaleX;
            filter.scaleY = scaleY;
            filter.effectType = 1;
            filter.exportMode = exportMode;
            Log.e("save audio path", String.valueOf(audioUri));
            // The exporter reads the video path as a File, writes to myDir, and mixes audioUri,
            // which may be null when no music was loaded.
            VideoExporter exporter = new VideoExporter(Uri.fromFile(new File(String.valueOf(videoUri))), myDir.getAbsolutePath(), this, audioUri);
            exporter.outputSize = new Size(outputWidth, outputHeight);
            exporter.scaleMode = ScaleMode.NOSCALE;
            exporter.rotation = Rotation.NORMAL;
            exporter.filter = filter;
            // Only onCreate adds to mediaList, and it adds one clip, so index 0 is the video being
            // edited and its trim bounds limit the export.
            exporter.trimStart = mediaList.get(0).trimStart;
            exporter.trimEnd = mediaList.get(0).trimEnd;

            // SaveVideoCallback receives the same filter object given to the exporter, so it works
            // on the filter the export renders with.
            exporter.listener = new SaveVideoCallback(VideoMainActivity.this, filter);
            // The exporter's executor is created only when absent, and the export itself runs as
            // an ExportTask on it, off the UI thread.
            if (exporter.executor == null) {
                exporter.executor = Executors.newSingleThreadExecutor();
            }
            exporter.executor.execute(new ExportTask(exporter));

        } else if (tab == 5 || tab == 6) {
            // Tab 5 always pauses and finishes; tab 6 does so only while no save is running.
            if (!saving || tab == 5) {
                pausePlayers();
                finish();
            }

        }

    }

    /**
     * Loads a soundtrack into audioPlayer, hands it to the timeline controller as its secondary
     * player, silences the video's own audio and restarts both players from the clip's trim start.
     */
    public void loadAudio(Uri uri) {
        audioUri = uri;
        // Loading any audio also moves later saves into outputDir.
        useCustomDir = true;
        Log.e("ttt", String.valueOf(uri));

        s dataSourceFactory = new s(this, z.t(this, "simpleExoPlayer"));
        f_2 extractorsFactory = new f_2();
        v mediaSourceFactory = new v();
        List streamKeys = Collections.emptyList();

        List subtitles = Collections.emptyList();

        c.g.b.a.y1.e_2.e(true);

        o0.d_2 playlist = null;
        String mediaId = null;

        // A null uri leaves mediaId and playlist null, so the requireNonNull calls below throw
        // NullPointerException after audioUri and useCustomDir have already been changed.
        if (uri != null) {
            playlist = new o0.d_2(uri, null, null, streamKeys, null, subtitles, null, null, null);
            mediaId = uri.toString();
        }
        mediaId = Objects.requireNonNull(mediaId);
        playlist = Objects.requireNonNull(playlist);
        p mediaSource;

        mediaSource = new p(playlist.a, dataSourceFactory, extractorsFactory, mediaSourceFactory, null, 1048576, playlist.h != null ? playlist.h : null, null);

        audioPlayer.u(mediaSource);
        // The timeline controller was built with no secondary player in onCreate; from here on it
        // also holds audioPlayer.
        timelineController.secondaryPlayer = audioPlayer;
        // Both players receive the clip's trimStart, first the video and, after the volume change,
        // the audio, before startPlayers runs them together.
        player.n(mediaList.get(0).trimStart);

        // Mute the video's own sound while the picked audio plays
        i1 mainPlayer = player;
        mainPlayer.B();
        float volume = z.g(0.0f, 0.0f, 1f);
        // The new value is written, pushed on and sent to each audio listener only when it differs
        // from the stored one, so calling this twice costs nothing the second time.
        if (mainPlayer.A != volume) {
            mainPlayer.A = volume;
            mainPlayer.w(1, 2, mainPlayer.n_2.g * volume);
            for (o audioListener : mainPlayer.f) {
                audioListener.x(volume);
            }
        }
        audioPlayer.n(mediaList.get(0).trimStart);

        startPlayers();
    }

    /**
     * Chooses the output size for a ratio, then works out how far the video must be shrunk on one
     * axis to fit it, and pushes the result to the preview filter and the preview view.
     */
    public final void applyRatio(AspectRatio ar) {

        // For the original ratio the height is fixed at 720 and the width follows the video; a
        // 1080x1920 video gives aspectRatio 0.5625 and an output of 405x720.
        if (ar.equals(AspectRatio.r_ori)) {
            int vw = videoWidth;
            int vh = videoHeight;
            outputHeight = 720;
            aspectRatio = (double) vw / vh;
            outputWidth = (int) (720 * aspectRatio);
        } else {

            // Every listed ratio keeps its short side at 720; an enum value not in the switch
            // would leave the 1x1 default.
            Size res = new Size(1, 1);
            switch (ar) {
                case r_1_1:
                    res = new Size(720, 720);
                    break;
                case r_16_9:
                    res = new Size(1280, 720);
                    break;
                case r_9_16:
                    res = new Size(720, 1280);
                    break;
                case r_4_3:
                    res = new Size(960, 720);
                    break;
                case r_3_4:
                    res = new Size(720, 960);
                    break;
                case r_4_5:
                    res = new Size(720, 900);
                    break;


            }
            outputWidth = res.getWidth();
            outputHeight = res.getHeight();
            aspectRatio = (double) outputWidth / outputHeight;
        }

        Size videoSize = new Size(videoWidth, videoHeight);
        Size outSize = new Size(outputWidth, outputHeight);
        scaleX = 1f;
        scaleY = 1f;

        double outputRatio = (double) outSize.getWidth() / outSize.getHeight();
        double videoRatio = (double) videoSize.getWidth() / videoSize.getHeight();

        // The wider shape fills its width and the other is squeezed: a 1920x1080 video (ratio
        // about 1.78) in 720x720 (ratio 1) gives scaleX 1 and scaleY 0.5625; equal ratios leave
        // both at 1.
        if (videoRatio > outputRatio) {
            scaleX = 1f;
            scaleY = (float) (outputRatio / videoRatio);
        }

        if (outputRatio > videoRatio) {
            scaleY = 1f;
            scaleX = (float) (videoRatio / outputRatio);
        }

        System.out.println("AAS SCALE NYA" + videoWidth + ":" + videoHeight + " / " + outputWidth + ":" + outputHeight + " / " + scaleX + ":" + scaleY);

        // Only the preview filter is updated here; a save copies these same scales onto its own
        // filter.
        glFilter.scaleX = this.scaleX;
        glFilter.scaleY = this.scaleY;

        // The preview view is told the video's size and the output size so it can letterbox the
        // same way the export does.
        previewView.previewSize = new Size(videoWidth, videoHeight);
        previewView.surfaceSize = new Size(outputWidth, outputHeight);

        // Before topLayout has been measured the size is only stored; onCreate's call to
        // applyRatio happens at that stage.
        if (measuredWidth > 0) {
            resizePreview(measuredWidth);
        }

    }

    /**
     * Resets the filter to effect type 0, then applies the last listed segment whose open interval
     * contains the time. With segments [0,1000] mode 3 and [500,1500] mode 7, time 700 uses mode
     * 7, time 500 uses mode 3, and time 0 or 1500 applies nothing.
     */
    public void applyFilterAtTime(GlFilter glFilter, long currentTime) {
        glFilter.effectType = 0;
        for (int j = filterUsedList.size() - 1; j >= 0; j--) {
            FilterSegment filter = filterUsedList.get(j);
            if (currentTime > filter.startTime && currentTime < filter.endTime) {
                // The segment's mode is the filter index passed on, the same index the filter
                // buttons were built with.
                applyFilter(glFilter, filter.mode, currentTime);
                break;
            }
        }
    }

    /**
     * Sets effectType, param1, param2 and for some indices points and param3 from a filter index
     * and a time in milliseconds. param1 and param2 are reset first, but param3 and points keep
     * their previous values unless a case replaces them; an index without a case leaves effectType
     * as the caller set it.
     */
    public void applyFilter(GlFilter glFilter, int filterIndex, long currentTime) {
        glFilter.param1 = 0f;
        glFilter.param2 = 0f;

        switch (filterIndex) {
            case 1:
                glFilter.effectType = 1;
                // New glitch points are generated only when currentTime % 20 is below 10, so the
                // points stay the same between refreshes.
                if (currentTime % 20 < 10) {
                    glFilter.points = AppUtils.randomBands();
                }
                break;
            case 2:
                glFilter.effectType = 1;
                // Same bands as index 1 but refreshed more rarely, plus param1 rising from 0 to
                // just under 1 each second, for example 0.25 at 1250.
                if (currentTime % 50 < 10) {
                    glFilter.points = AppUtils.randomBands();
                }
                glFilter.param1 = (currentTime % 1000) / 1000f;
                break;
            case 3:
                glFilter.effectType = 3;

                // Up to 20 groups of six floats: 0, 1, band start x, band end x+w, a random amount
                // and a random value in [0, 3); unused slots stay 0.
                float[] pts = new float[120];
                int j = 0;
                for (int i = 0; i < 100; i++) {
                    if (Math.random() > 0.1) {
                        float x = i / 100f;
                        float w = (float) AppUtils.randomBetween(0.01, 0.04);
                        // A band skips ahead about w*200 rows, truncated to an int by the compound
                        // assignment, so w=0.03 jumps roughly 6 rows; the loop ends at row 100 or
                        // when 120 floats are filled.
                        i += w * 200;
                        pts[j++] = 0f;
                        pts[j++] = 1f;
                        pts[j++] = x;
                        pts[j++] = x + w;
                        pts[j++] = (float) AppUtils.randomBetween(0.01, 0.03);
                        pts[j++] = (float) AppUtils.randomBetween(0.0, 3);
                        if (j >= 120) break;
                    }
                    if (j >= 120) break;
                }
                glFilter.points = pts;

                // A slow ramp kept small: 0 to 0.0999 over each second, for example 0.05 at 500.
                glFilter.param1 = (currentTime % 1000) / 10000f;
                break;
            case 4:
                glFilter.effectType = 4;

                pts = new float[120];
                j = 0;
                // Rows stop at 29, so band starts lie in [0, 0.29] and bands are thinner than in
                // index 3 but with larger amounts in [0.2, 0.4).
                for (int i = 0; i < 30; i++) {
                    if (Math.random() > 0.3) {
                        float x = i / 100f;
                        float w = (float) AppUtils.randomBetween(0.01, 0.02);
                        i += w * 110;
                        pts[j++] = 0f;
                        pts[j++] = 1f;
                        pts[j++] = x;
                        pts[j++] = x + w;
                        pts[j++] = (float) AppUtils.randomBetween(0.2, 0.4);
                        pts[j++] = (float) AppUtils.randomBetween(0.0, 3);
                        if (j >= 120) break;
                    }
                    if (j >= 120) break;
                }
                glFilter.points = pts;

                // param1 cycles every 3 seconds and param2 every half second; at 1250 they are
                // about 0.417 and 0.5.
                glFilter.param1 = (currentTime % 3000) / 3000f;
                glFilter.param2 = (currentTime % 500) / 500f;
                break;

            case 7:
                glFilter.effectType = 7;
                // Over each 500 ms, param1 rises from 1 to 1.5 while param2 falls from 0.25 to 0;
                // at 250 both are mid-way at 1.25 and 0.125.
                float pp = (currentTime % 500) / 500f;
                glFilter.param1 = 1 + pp / 2;
                glFilter.param2 = (1 - pp) / 4;
                break;
            case 8:
                glFilter.effectType = 8;
                // pp is a triangle wave: 0.5 at the start of each 500 ms, 0 at 250, back toward
                // 0.5; at 100 it is 0.3, giving param1 1.03 and param2 1.02.
                pp = Math.abs(250 - currentTime % 500) / 500f;
                glFilter.param1 = 1 + pp / 10;
                glFilter.param2 = 1 + Math.abs(0.5f - pp) / 10;
                break;
            case 9:
                glFilter.effectType = 8;
                // Worked values on the 1000 ms cycle: x=100 gives cc 25, pp 0.2, param1 1.02 and
                // param2 1.03; x=300 gives cc -175, pp -1.4, param1 0.86 and param2 1.19; x=700
                // gives pp 0, param1 1 and param2 1.05.
                long x = currentTime % 1000l;
                long s;
                if (x > 250) s = 1; else if (x == 250) s = 0; else s = -1;
                int direction;
                // Below 250 the sign is negative and cc is |125 - x|; from 251 to 499 it is
                // positive and cc is -|125 - x|; from 500 on cc stays 0.
                if (s > 0) direction = 1; else if (s == 0) direction = 0; else direction = -1;
                int sign = 1;
                if (direction <= 0) {
                    sign = direction != 0 ? -1 : 0;
                }
                long cc = 0;
                if (sign < 0) {
                    cc = Math.abs(125l - x);
                } else if (sign > 0) {
                    if (x < 500) cc = -Math.abs(125l - x);
                }
                pp = cc / 125f;
                glFilter.param1 = 1 + pp / 10;
                glFilter.param2 = 1 + Math.abs(0.5f - pp) / 10;
                break;

            case 10:
                glFilter.effectType = 10;

                // Groups are x1, x1+1, band top, band bottom, a random amount and a random value
                // in [0, 1); each band is 0.1 to 0.3 tall and moves the row on by h*90, for
                // example 18 rows for h=0.2.
                pts = new float[120];
                j = 0;
                // The row only advances when a band is placed
                int i = 0;
                while (i < 100 && j < 120) {
                    if (Math.random() > 0.5) {
                        float y = i / 100f;
                        float h = (float) AppUtils.randomBetween(0.1, 0.3);
                        float y2 = y + h;
                        i += h * 90;
                        // After a placement Y jumps 91 columns, so each band gets at most two
                        // groups, and only when the first lands in columns 0 to 8.
                        for (int Y = 0; Y < 100; Y++) {
                            if (Math.random() > 0.5) {
                                float x1 = Y / 100f;
                                pts[j++] = x1;
                                pts[j++] = x1 + 1;
                                pts[j++] = y;
                                pts[j++] = y2;
                                pts[j++] = (float) AppUtils.randomBetween(0.01, 0.05);
                                pts[j++] = (float) AppUtils.randomBetween(0.0, 1);
                                Y += 90;
                            }
                            if (j >= 120) break;
                        }
                        continue;
                    }
                    if (j >= 120) break;
                }
                glFilter.points = pts;

                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = pp;
                break;

            case 11:
                // Same layout as index 10 but with taller bands, 0.3 to 0.6 high.
                glFilter.effectType = 11;

                pts = new float[120];
                j = 0;
                i = 0;
                while (i < 100) {
                    if (Math.random() > 0.5) {
                        float y = i / 100f;
                        float h = (float) AppUtils.randomBetween(0.3, 0.6);
                        float y2 = y + h;
                        i += h * 90;
                        for (int Y = 0; Y < 100; Y++) {
                            if (Math.random() > 0.5) {
                                float x1 = Y / 100f;
                                pts[j++] = x1;
                                pts[j++] = x1 + 1;
                                pts[j++] = y;
                                pts[j++] = y2;
                                pts[j++] = (float) AppUtils.randomBetween(0.01, 0.05);
                                pts[j++] = (float) AppUtils.randomBetween(0.0, 1);
                                Y += 90;
                            }
                            if (j >= 120) break;
                        }
                        continue;
                    }
                    if (j >= 120) break;
                }
                glFilter.points = pts;

                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = pp;
                break;
            case 12:
                // Indices 12 to 17 share one recipe: fresh random blocks every call, param1
                // ramping over each second and param2 fixed at 0.1; 12 and 13 take param3 in [0,
                // 1), while 14 to 17 take it in [-0.1, 0.1).
                glFilter.effectType = 12;

                glFilter.points = AppUtils.randomBlocks();
                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = 0.1f;
                pp = (float) Math.random();
                glFilter.param3 = pp;
                break;
            case 13:
                glFilter.effectType = 13;

                glFilter.points = AppUtils.randomBlocks();
                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = 0.1f;
                pp = (float) Math.random();
                glFilter.param3 = pp;
                break;
            case 14:
                glFilter.effectType = 14;

                glFilter.points = AppUtils.randomBlocks();
                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = 0.1f;
                pp = (float) Math.random() * 0.2f - 0.1f;
                glFilter.param3 = pp;
                break;
            case 15:
                glFilter.effectType = 15;

                glFilter.points = AppUtils.randomBlocks();
                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = 0.1f;
                pp = (float) Math.random() * 0.2f - 0.1f;
                glFilter.param3 = pp;
                break;
            case 16:
                glFilter.effectType = 16;

                glFilter.points = AppUtils.randomBlocks();
                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = 0.1f;
                pp = (float) Math.random() * 0.2f - 0.1f;
                glFilter.param3 = pp;
                break;
            case 17:
                glFilter.effectType = 17;

                glFilter.points = AppUtils.randomBlocks();
                pp = (currentTime % 1000) / 1000f;
                glFilter.param1 = pp;
                glFilter.param2 = 0.1f;
                pp = (float) Math.random() * 0.2f - 0.1f;
                glFilter.param3 = pp;
                break;
            case 18:
                glFilter.effectType = 18;
                // A 4-second triangle wave: pc climbs to 2000 and back, so param1 is 0.75 at 1500
                // and 0.5 at 3000.
                long pc = currentTime % 4000;
                pc = pc < 2000 ? pc : 4000 - pc;
                glFilter.param1 = pc / 2000f;
                break;

            case 19:
                glFilter.effectType = 19;
                pc = currentTime % 4000;
                pc = pc < 2000 ? pc : 4000 - pc;
                glFilter.param1 = pc / 2000f;
                break;

            case 5:
                glFilter.effectType = 5;
                // param1 ramps from 0 to 1 over 3 seconds; index 6 uses the same ramp.
                pp = (currentTime % 3000) / 3000f;
                glFilter.param1 = pp;
                break;
            case 6:
                glFilter.effectType = 5;
                pp = (currentTime % 3000) / 3000f;
                glFilter.param1 = pp;

                // For the first 30 ms of every 60 ms the effect type switches to 100, alternating
                // between two effects on that cycle.
                if (currentTime % 60 < 30)
                    glFilter.effectType = 100;
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the whole editor. Without intent extras only the layout, the window flags, the
        // receiver and outputDir are set up, and players, preview and listeners stay unset.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The full-screen flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle intent = getIntent().getExtras();


        RelativeLayout nativelay = findViewById(R.id.nativelay);


        // The receiver is registered only when offline at start, and a failure to register is
        // ignored.
        if (!NetworkUtils.isOnline(VideoMainActivity.this)) {
            try {
                networkReceiver = new ConnectivityReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver(networkReceiver, filter);
            } catch (Exception e) {
            }
        }

        final LinearLayout adContainer = findViewById(R.id.ad_view_container);


        outputDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "Glitch Photo");

        if (intent != null) {


            videoUri = Uri.parse(intent.getString("uri"));
            Log.e("video url", String.valueOf(videoUri));

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            // An unreadable video releases the retriever, opens the video list, closes this screen
            // with a toast and stops setup here.
            try {
                retriever.setDataSource(context, videoUri);
            } catch (Exception e) {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
                startActivity(new Intent(VideoMainActivity.this, VideoListActivity_A.class));
                finish();
                Toast.makeText(VideoMainActivity.this, "Video not found", Toast.LENGTH_SHORT).show();
                return;
            }
            // The video size is taken from the decoded first frame, which is what applyRatio fits
            // against.
            Bitmap firstFrame = retriever.getFrameAtTime();
            videoWidth = firstFrame.getWidth();
            videoHeight = firstFrame.getHeight();


            glFilter = new GlFilter(VideoMainActivity.this);


            previewView = findViewById(R.id.videoPreview);

            // The editor opens at 1:1; topLayout is not measured yet, so only the sizes and scales
            // are set at this point.
            applyRatio(AspectRatio.r_1_1);


            // The duration metadata is in milliseconds, yet it is stored in trimEnd and length
            // and later compared against player positions.
            long videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            try {
                retriever.release();
            } catch (IOException ignored) {
            }

            // The clip covers the whole video: no offset, trim from 0 to the full duration, which
            // is also its length.
            MediaClip clip = new MediaClip(VideoMainActivity.this, UUID.randomUUID().toString());
            clip.uri = videoUri;
            clip.startTime = 0;
            clip.trimStart = 0;
            clip.trimEnd = videoDuration;
            clip.length = videoDuration;

            int width = firstFrame.getWidth();
            int height = firstFrame.getHeight();

            // A thumbnail 50 px tall that keeps the frame's shape: for 1920x1080 the width is 88
            // px, so scaleWidth is 88/1920 and scaleHeight 50/1080.
            float scaleWidth = ((float) (int) (50.0f * (((float) width) / ((float) height)))) / ((float) width);
            float scaleHeight = ((float) 50) / ((float) height);

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap bitmap = null;
            bitmap = Bitmap.createBitmap(firstFrame, 0, 0, width, height, matrix, false);

            firstFrame.recycle();

            // This small thumbnail is replaced by the timeline strip built below.
            clip.thumbnail = bitmap;


            MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();
            retriever2.setDataSource(clip.context, clip.uri);

            int frameHeight = 200;
            Bitmap frameBitmap = retriever2.getFrameAtTime();
            frameBitmap = clip.scaleFrame(frameBitmap);

            // The tile shape comes from the frame after clip.scaleFrame, so tiles match what
            // scaleFrame produces.
            float frameRatio = ((float) frameBitmap.getWidth()) / frameBitmap.getHeight();
            frameBitmap.recycle();
            int imageWidth = (int) (frameHeight * frameRatio);

            // Each tile is 200 px tall and covers step milliseconds, which works out to about 50
            // ms per pixel whatever the shape; a 16:9 frame gives 355 px tiles every 17777 ms, and
            // a 60000 ms clip gives a strip about 1198 px wide with four tiles.
            long step = (long) (10000 * frameRatio);
            float timePerPixel = ((float) step) / imageWidth;


            int resultWidth = (int) (clip.length / timePerPixel);

            bitmap = Bitmap.createBitmap(resultWidth, 200, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
            // The strip is painted white first; tiles are inset by 2 px on every side, so white
            // lines separate them.
            canvas.drawRect(new Rect(0, 0, resultWidth, 200), paint);


            for (long frameTime = 0; frameTime <= clip.length; frameTime += step) {
                // frameTime counts milliseconds, so it is multiplied by 1000 for the retriever,
                // which takes microseconds; the loop also runs when frameTime equals the clip
                // length exactly.
                Bitmap frameBitmap2 = retriever2.getFrameAtTime(frameTime * 1000);
                frameBitmap2 = clip.scaleFrame(frameBitmap2);

                int x = (int) (frameTime / timePerPixel);
                canvas.drawBitmap(frameBitmap2, new Rect(0, 0, frameBitmap2.getWidth(), frameBitmap2.getHeight()),
                        new Rect(x + 2, 2, x + imageWidth - 2, frameHeight - 2), null);

                frameBitmap2.recycle();
            }
            try {
                retriever2.release();
            } catch (IOException ignored) {
            }
            clip.thumbnail = bitmap;
            mediaList.add(clip);


            firstFrame.recycle();

            // No effect segments exist yet; the timeline receives this empty list and the
            // placeholder segment (0, 0, 0).
            filterUsedList = new ArrayList<>();


            filterUsedTemp = new FilterSegment(0, 0, 0);


            player = new i1.b_2(VideoMainActivity.this).a();
            audioPlayer = new i1.b_2(VideoMainActivity.this).a();
            bgmPlayer = new i1.b_2(VideoMainActivity.this).a();

            // Only player receives the video here; audioPlayer stays empty until loadAudio, and
            // bgmPlayer until a music item is tapped.
            player.u(new d0.b_2(
                    new s(context, z.t(context, "com.example.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects")),
                    new f_2())
                    .a(videoUri));

            // Playback starts before the timeline and preview are wired, so the video is already
            // running when they attach.
            startPlayers();


            timelineView = findViewById(R.id.timelineView);
            timelineView.setMediaList(mediaList);
            timelineView.setFilterUsedList(filterUsedList);
            timelineView.setFilterUsedTemp(filterUsedTemp);


            // The controller starts with player only; loadAudio fills in its secondary player
            // later.
            timelineController = new TimelineController(player, null);

            timelineView.setCallback(timelineController);
            timelineView.setMode(GlitchVideoTimelineView.EditMode.EFFECT);
            // The preview filter starts with random blocks ready but effect type 0 until a segment
            // or a filter is applied.
            glFilter.points = AppUtils.randomBlocks();
            glFilter.effectType = 0;
            glFilter.exportMode = 0;

            // Attach the player to the preview, releasing any player it held before
            i1 newPlayer = player;
            i1 oldPlayer = previewView.player;
            if (oldPlayer != null) {
                oldPlayer.B();
                oldPlayer.m_2.a(false);
                j1 volumeManager = oldPlayer.o;
                if (!volumeManager.i) {
                    volumeManager.a.unregisterReceiver(volumeManager.e);
                    volumeManager.i = true;
                }
                l1 wakeLockManager = oldPlayer.p;
                wakeLockManager.d = false;
                wakeLockManager.a();
                m1 wifiLockManager = oldPlayer.q_2;
                wifiLockManager.d = false;
                wifiLockManager.a();
                c.g.b.a.z audioFocusManager = oldPlayer.n_2;
                audioFocusManager.c_4 = null;
                // The old player's helpers are shut down and cleared in turn before its internal
                // player is stopped.
                audioFocusManager.a();
                h0 playerImpl = oldPlayer.c_4;
                String playerId = Integer.toHexString(System.identityHashCode(playerImpl));
                String deviceInfo = z.e;
                String registeredModules;
                synchronized (k0.class) {
                    registeredModules = k0.c;
                }
                Log.i("ExoPlayerImpl", "Release " + playerId + " [" + "ExoPlayerLib/2.12.0" + "] [" + deviceInfo + "] [" + registeredModules + "]");
                j0 internalPlayer = playerImpl.g;
                boolean released;
                // Waits on the internal player's monitor until its z_2 flag is set; interrupts
                // during the wait are remembered and the thread's interrupt status is set again
                // afterwards.
                synchronized (internalPlayer) {
                    if (!internalPlayer.z_2 && internalPlayer.k.isAlive()) {
                        internalPlayer.j.b(7);
                        boolean interrupted = false;
                        while (!internalPlayer.z_2) {
                            try {
                                internalPlayer.wait();
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        released = internalPlayer.z_2;
                    } else {
                        released = true;
                    }
                }
                // When the wait could not confirm release, the copied listeners are notified with
                // errorEvent.
                if (!released) {
                    a0.b_2 errorEvent = c.g.b.a.c_2.a;
                    CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>(playerImpl.i);
                    playerImpl.u(() -> h0.s(listeners, errorEvent));
                }
                // Pending messages are removed and the playback info is reset before the old
                // player's surface is released and dropped.
                playerImpl.e.removeCallbacksAndMessages(null);
                c.g.b.a.n1.a_2 analyticsCollector = playerImpl.o;
                if (analyticsCollector != null) {
                    playerImpl.q.b(analyticsCollector);
                }
                w0 playbackInfo = playerImpl.x.g(1);
                playerImpl.x = playbackInfo;
                w0 resetInfo = playbackInfo.a(playbackInfo.b);
                playerImpl.x = resetInfo;
                resetInfo.n = resetInfo.p;
                playerImpl.x.o = 0L;
                oldPlayer.v();
                Surface surface = oldPlayer.r;
                if (surface != null) {
                    if (oldPlayer.s) {
                        surface.release();
                    }
                    oldPlayer.r = null;
                }
                if (oldPlayer.E) {
                    throw null;
                }
                oldPlayer.C = Collections.emptyList();
                previewView.player = null;
            }
            // The new player is linked both ways: the view holds it, it is given the view, and the
            // view's renderer holds it too, before the preview filter is set.
            previewView.player = newPlayer;
            newPlayer.p(previewView);
            previewView.renderer.player = newPlayer;
            previewView.setGlFilter(glFilter);


            topLayout = findViewById(R.id.topvert);
            ViewTreeObserver vto = topLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the size is recorded once; the preview
                    // is only resized the next time applyRatio runs.
                    topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    measuredWidth = topLayout.getMeasuredWidth();
                    measuredHeight = topLayout.getMeasuredHeight();

                }
            });

            findViewById(R.id.saveButton).setOnClickListener(new SetModeListener(VideoMainActivity.this));

            // Tapping the preview toggles playback through playView.
            previewView.setOnClickListener(VideoMainActivity.this::playView);

            findViewById(R.id.hideDownloadInBackground).setOnClickListener(new HideLoadingListener(VideoMainActivity.this));


            // The music panel is opened as soon as the editor starts.
            AppUtils.openMusicPanel(this, this);


            final BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavEdit);
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

                                                                         @Override
                                                                         public boolean onNavigationItemSelected(MenuItem menuItem) {
                                                                             // Effect, ratio, timeline and save items map to tabs
                                                                             // 0, 1, 2 and 4; the audio item opens the music
                                                                             // panel directly and the ficmenu_save item does
                                                                             // nothing; an unknown id reruns the previous mode.
                                                                             switch (menuItem.getItemId()) {
                                                                                 case R.id.effect:
                                                                                     mode = 0;
                                                                                     break;
                                                                                 case R.id.audio:
                                                                                     AppUtils.openMusicPanel(VideoMainActivity.this, VideoMainActivity.this);
                                                                                     return true;
                                                                                 case R.id.menu_save:
                                                                                     mode = 4;
                                                                                     break;
                                                                                 case R.id.ficmenu_save:
                                                                                     return true;
                                                                                 case R.id.ratio:
                                                                                     mode = 1;
                                                                                     break;
                                                                                 case R.id.timeline:
                                                                                     mode = 2;
                                                                                     break;

                                                                             }
                                                                             VideoMainActivity.this.selectTab(mode);
                                                                             return true;
                                                                         }
                                                                     }
            );


            findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    // The on-screen back button uses tab 5, which closes the screen even while
                    // saving.
                    mode = 5;
                    selectTab(mode);


                }
            });

            downloadProgressBar = findViewById(R.id.progressBarDownload);
            final TextView progressTextView = findViewById(R.id.progressTextDownload);
            // The handler receives the scheduler's messages, so it must exist before ticks start.
            mainHandler = new ProgressHandler(this);
            startProgressUpdates();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onMediaSelected(MediaPicker.MediaItem m, ImageView iv) {
        // Tapping the icon of the item already previewing stops that preview and restores its play
        // icon.
        if (selectedImage == iv) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            bgmPlayer.x(false);
            selectedImage = null;
            return;
        }
        // Any other item's icon goes back to play before this one shows pause.
        if (selectedImage != null)
            selectedImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));

        selectedImage = iv;
        iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        // The editor's video and audio pause so the preview music plays alone.
        pausePlayers();

        bgmPlayer.u(new d0.b_2(
                new s(context, z.t(context, "com.example.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects")),
                new f_2())
                .a(m.uri));

        bgmPlayer.x(true);
    }

    /**
     * Toggles playback. A replay starts from the clip's trim start when the player reports state 4
     * or has run past the clip's trim end.
     */
    public void playView(View view) {
        if (player.m()) {
            pausePlayers();
            findViewById(R.id.playButton).setVisibility(View.VISIBLE);
        } else {

            // A replay also restarts from trimStart when the position is past trimEnd, so playback
            // stays inside the trimmed range.
            if (player.f() == 4 || player.b() > mediaList.get(0).trimEnd) {
                player.n(mediaList.get(0).trimStart);
            }
            startPlayers();
        }
    }

    /**
     * Hides the music panel and stops all three players, the picker preview included.
     */
    public void hideAudioPanel() {
        findViewById(R.id.fragmentAudio).setVisibility(View.GONE);
        pausePlayers();
        bgmPlayer.x(false);
    }

    /**
     * pausePlayers and startPlayers always drive the video and audio players together, so they
     * stay in step.
     */
    public void pausePlayers() {
        player.x(false);
        audioPlayer.x(false);
    }

    public void startPlayers() {
        // The play overlay is hidden whenever playback starts; the places that pause show it again
        // themselves.
        findViewById(R.id.playButton).setVisibility(View.GONE);
        player.x(true);
        audioPlayer.x(true);

    }

    /**
     * Sizes the preview so its longer side equals size and the other side follows aspectRatio:
     * with size 1080, 720x1280 gives 607x1080 and 1280x720 gives 1080x607; square output falls to
     * the else branch as 1080x1080.
     */
    public final void resizePreview(Integer size) {

        GLSurfaceView preview = findViewById(R.id.videoPreview);
        ViewGroup.LayoutParams para = preview.getLayoutParams();
        if (outputWidth < outputHeight) {
            para.width = (int) (size * aspectRatio);
            para.height = size;
        } else {
            para.height = (int) (size / aspectRatio);
            para.width = size;
        }
        preview.setLayoutParams(para);
    }

    /**
     * Starts a single-thread scheduler that runs progressTask every 10 ms, about 100 messages a
     * second; it refuses while a scheduler is still stored.
     */
    public final void startProgressUpdates() {

        if (scheduler != null) {
            Log.e(getClass().getSimpleName(), "Another executor is still active");
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();

        if (progressTask == null) {
            progressTask = new ProgressTask(1);
        }

        scheduler.scheduleAtFixedRate(progressTask, 10, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        Log.e("eeeeeeeeeeeeeeee", "onActivityResult.............   ");
        // Whatever the request or result, a temp.m4a in the temp audio folder is taken as new
        // music: the picker preview stops and the file is loaded.
        final File tempFile = new File(StoragePaths.tempAudioDir, "temp.m4a");
        if (tempFile.exists()) {
            Log.e("eeeeeeeeeeeeeeee", "onActivityResult.............file.exists()   " + tempFile);
            bgmPlayer.x(false);
            loadAudio(Uri.fromFile(tempFile));
        }

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    @Override
    public void onBackPressed() {

        // When the music panel is open, back only closes it and drops any chosen audio; otherwise
        // tab 6 runs and the receiver is released.
        mode = 6;
        if (findViewById(R.id.fragmentAudio).getVisibility() == View.VISIBLE) {
            audioUri = null;
            hideAudioPanel();
        } else {
            selectTab(mode);
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the progress ticks and the preview's rendering while the screen is paused.
        // onResume starts a fresh scheduler and resumes the preview.
        scheduler.shutdown();
        previewView.onPause();

        if (player.m()) {
            pausePlayers();
            findViewById(R.id.playButton).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen closes, its connectivity receiver and its three players go with it.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (player != null) {
            mainHandler.removeCallbacksAndMessages(null);
            player.v();
            audioPlayer.v();
            bgmPlayer.v();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        previewView.onResume();

        // The stored scheduler was shut down in onPause; clearing it lets startProgressUpdates
        // create a new one.
        scheduler = null;
        startProgressUpdates();
    }

    @Override
    public void onDownloadFinished(MediaPicker.MediaItem m) {
        // A finished download stops the picker preview, closes the panel and loads the downloaded
        // file as the soundtrack, then fills the bar to 100.
        bgmPlayer.x(false);
        hideAudioPanel();
        loadAudio(m.uri);
        downloadProgressBar.setProgress(100);
    }

    /**
     * Stopping from the picker drops any chosen audio and closes the panel.
     */
    @Override
    public void onStopped() {
        audioUri = null;
        hideAudioPanel();
    }

    /**
     * Runs on the scheduler's thread and only posts an empty message; messageWhat is read on every
     * tick, so changing it redirects the very next post.
     */
    public class ProgressTask implements Runnable {
        public int messageWhat = 1;

        public ProgressTask(int messageWhat) {
            this.messageWhat = messageWhat;
        }

        @Override
        public void run() {
            mainHandler.sendEmptyMessage(messageWhat);
        }
    }

    /**
     * Listens for the wifi and connectivity broadcasts registered in onCreate.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        public boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (firstReceive) {
                firstReceive = false;
            }
            // Either network may be missing and come back null, so each is checked before
            // isAvailable, and NetworkUtils.isOnline is asked only when one of them is available.
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo _wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo _mobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((_wifi != null && _wifi.isAvailable()) || (_mobile != null && _mobile.isAvailable())) {
                if (NetworkUtils.isOnline(context)) {

                }
            }
        }
    }
}
