/*
 * Robolectric tests for the VideoMainActivity editor. Every test starts from openEditor, which
 * registers one video and two audio files with Robolectric's MediaMetadataRetriever and
 * MediaPlayer shadows, adds audio rows to FakeMediaStore, and launches the activity with the video
 * path in the "uri" extra. Tests read and set the activity's fields directly (mediaList,
 * filterUsedList, players, timelineView, output size and scale). selectTab switches the bottom
 * navigation and returns the button container the tab fills, and play advances the paused main
 * looper with short real sleeps around it. The cases cover opening, filter recording, aspect
 * ratio, trimming, filter lookup by time, the music panel, teardown, offline broadcasts, back and
 * save.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrovan.glitchvideo.glitchvideomaker.customview.GlitchVideoTimelineView;
import com.videoapp.editor.core.model.FilterSegment;
import com.videoapp.editor.core.model.MediaClip;
import com.videoapp.media.filter.GlFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.storage.StoragePaths;
import c.g.b.a.i1;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class VideoMainActivityTest {
    /**
     * The application context builds both the shadows' DataSource keys and the launch intents, so
     * the keys match what the activity later requests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<VideoMainActivity> screen;
    private VideoMainActivity activity;

    /** Registers a 4:3 video of 5 s and two audio files, then opens the editor on the video. */
    @Before
    public void openEditor() {
        FakeMediaStore.install();
        String video = "/sdcard/clip.mp4";
        // This DataSource is the key the shadows use to answer later retriever and player requests
        // for the same path.
        DataSource source = DataSource.toDataSource(context, Uri.parse(video));
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // One 320x240 (4:3) bitmap is registered at frame times 1 and 0, so a frame request at
        // either time returns it.
        ShadowMediaMetadataRetriever.addFrame(source, 1, frame);
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        // Duration metadata is a string of milliseconds, matching the 5000 ms given to the player
        // shadow.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // MediaInfo takes the duration and the preparation delay, both in ms: 5 s, prepared at
        // once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
        for (String name : new String[]{"one", "two"}) {
            String path = "/sdcard/" + name + ".mp3";
            // Each audio file reports 8000 ms, longer than the 5 s video.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(8000, 0));
            Map<String, Object> row = new HashMap<>();
            row.put("_data", path);
            // The title column supplies the text shown in the music list, "two" at index 1.
            row.put("title", name);
            FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        screen = Robolectric.buildActivity(VideoMainActivity.class,
                new Intent(context, VideoMainActivity.class).putExtra("uri", video)).setup();
        // screen is kept to drive the lifecycle later; activity is kept for direct field access.
        activity = screen.get();
    }

    /**
     * The real sleeps give background threads wall-clock time. The timed idle moves the looper
     * clock forward by millis, and the last idle runs anything posted in between.
     */
    private void play(long millis) throws InterruptedException {
        Thread.sleep(60);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        Thread.sleep(60);
        ShadowLooper.idleMainLooper();
    }

    /**
     * setSelectedItemId fires the navigation listener as a tap on the tab would.
     */
    private LinearLayout selectTab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavEdit)).setSelectedItemId(itemId);
        return activity.findViewById(R.id.buttonEffectContainer);
    }

    @Test
    public void opensTheVideoAsOneClipWithItsStripAndPlaysIt() {
        // Expected: one clip whose length and trimEnd are both 5000, so it starts untrimmed.
        assertEquals(1, activity.mediaList.size());
        MediaClip clip = activity.mediaList.get(0);
        assertEquals(5000, clip.length);
        assertEquals(5000, clip.trimEnd);
        // The 240-pixel-high frame is expected to be scaled to a thumbnail 200 pixels high.
        assertEquals(200, clip.thumbnail.getHeight());
        assertTrue(activity.player.a());
        // The play button is hidden while playback runs.
        assertEquals(View.GONE, activity.findViewById(R.id.playButton).getVisibility());
    }

    @Test
    public void twoClicksOnAFilterRecordOneSegmentOfThePlaybackBetweenThem() throws Exception {
        // The music panel is open after launch (see theMusicPanelListsTheTracksAndTakesOne), so it
        // is closed before playback is started by hand.
        activity.findViewById(R.id.audioClose).performClick();
        activity.startPlayers();
        LinearLayout buttons = selectTab(R.id.effect);
        // Thirteen filter buttons are expected, and the label of index 3 is "Filter-3", so labels
        // follow the index.
        assertEquals(13, buttons.getChildCount());
        assertEquals("Filter-3", ((TextView) buttons.getChildAt(3).findViewById(R.id.filter_text)).getText());

        // The position read before the first click must equal the segment's startTime.
        long start = activity.player.getCurrentPosition();
        buttons.getChildAt(3).performClick();
        // The visible clickbtn marks the filter as recording between the two clicks.
        assertEquals(View.VISIBLE, buttons.getChildAt(3).findViewById(R.id.clickbtn).getVisibility());
        // play(1000) moves the clock at least 1000 ms, so the segment spans at least 1000 ms and
        // ends no later than the current position.
        play(1000);
        buttons.getChildAt(3).performClick();

        assertEquals(1, activity.filterUsedList.size());
        FilterSegment segment = activity.filterUsedList.get(0);
        // The segment's mode stores the button index, 3.
        assertEquals(3, segment.mode);
        assertEquals(start, segment.startTime);
        assertTrue(segment.endTime - segment.startTime >= 1000);
        assertTrue(segment.endTime <= activity.player.getCurrentPosition());
        assertEquals(View.GONE, buttons.getChildAt(3).findViewById(R.id.clickbtn).getVisibility());
    }

    @Test
    public void ratioSixteenByNineSetsTheOutputAndLetterboxesTheVideo() {
        // Ratio tab child 2 sets a 1280x720 output. Fitting the 4:3 frame into 16:9 at full height
        // uses (4/3)/(16/9) = 0.75 of the width, so scaleX is 0.75, scaleY is 1, and glFilter
        // carries the same scaleX.
        selectTab(R.id.ratio).getChildAt(2).performClick();
        assertEquals(1280, activity.outputWidth);
        assertEquals(720, activity.outputHeight);
        assertEquals(0.75f, activity.scaleX, 0.001f);
        assertEquals(1f, activity.scaleY, 0.001f);
        assertEquals(0.75f, activity.glFilter.scaleX, 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draggingTheStartHandleInTrimMovesTrimStart() {
        selectTab(R.id.timeline);
        GlitchVideoTimelineView timeline = activity.timelineView;
        // Native graphics mode lets onDraw paint onto a real bitmap. onDraw runs before any handle
        // rectangle is read, which is the order these tests rely on to aim the drag.
        timeline.onDraw(new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888)));
        drag(timeline, timeline.trimStartRect.exactCenterX(), timeline.trimStartRect.exactCenterY(), 20);
        // The timeline's full width is expected to stand for 60000 ms. On a 600-pixel view, a
        // 20-pixel drag gives 60000/600*20 = 2000 ms of trimStart.
        assertEquals((long) (60000f / timeline.getWidth() * 20), activity.mediaList.get(0).trimStart);
    }

    private static void drag(GlitchVideoTimelineView timeline, float x, float y, float dx) {
        // All three events share one timestamp; the view only sees down, a move by dx along the
        // same y, then up.
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inTrimATouchBeforeAnyDrawScrollsAndTheHandlesCannotCross() {
        selectTab(R.id.timeline);
        GlitchVideoTimelineView timeline = activity.timelineView;
        MediaClip clip = activity.mediaList.get(0);
        // Before any onDraw, a drag in the middle must leave trimStart at 0; the test name says
        // such a touch scrolls instead.
        drag(timeline, timeline.getWidth() / 2f, timeline.getHeight() / 2f, 10);
        assertEquals(0, clip.trimStart);

        Canvas canvas = new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888));
        timeline.onDraw(canvas);
        // A drag by the full width would pass the end, but trimStart must stop at 5000, the clip's
        // trimEnd, so the handles cannot cross.
        drag(timeline, timeline.trimStartRect.exactCenterX(), timeline.trimStartRect.exactCenterY(), timeline.getWidth());
        assertEquals(5000, clip.trimStart);

        // trimStart is reset and onDraw runs again so trimEndRect reflects the reset. The end
        // handle is then dragged left by the full width, and trimEnd must stop at trimStart, 0.
        clip.trimStart = 0;
        timeline.onDraw(canvas);
        drag(timeline, timeline.trimEndRect.exactCenterX(), timeline.trimEndRect.exactCenterY(), -timeline.getWidth());
        assertEquals(0, clip.trimEnd);
    }

    @Test
    public void theLaterSegmentWinsAndTheBoundsAreExcluded() {
        // Segments are [0,1000] mode 3, [500,1500] mode 7, [1800,2500] mode 0 and [2000,3000] mode
        // 18. At 700 both of the first two cover the time, and the later one gives 7. At 500 the
        // second segment's start is excluded, giving 3. At 1500 no segment covers the time, so the
        // result is reset to 0 rather than kept at 3. At 2600 only the last applies, giving 18. At
        // 1900 only the mode 0 segment applies.
        GlFilter filter = new GlFilter(activity);
        activity.filterUsedList.add(new FilterSegment(0, 1000, 3));
        activity.filterUsedList.add(new FilterSegment(500, 1500, 7));
        activity.filterUsedList.add(new FilterSegment(1800, 2500, 0));
        activity.filterUsedList.add(new FilterSegment(2000, 3000, 18));
        activity.applyFilterAtTime(filter, 700);
        assertEquals(7, filter.effectType);
        activity.applyFilterAtTime(filter, 500);
        assertEquals(3, filter.effectType);
        activity.applyFilterAtTime(filter, 1500);
        assertEquals(0, filter.effectType);
        activity.applyFilterAtTime(filter, 2600);
        assertEquals(18, filter.effectType);
        activity.applyFilterAtTime(filter, 1900);
        assertEquals(0, filter.effectType);
    }

    @Test
    public void theMusicPanelListsTheTracksAndTakesOne() {
        View panel = activity.findViewById(R.id.fragmentAudio);
        // The music panel is expected to be showing right after the editor opens.
        assertEquals(View.VISIBLE, panel.getVisibility());
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.audioList);
        assertEquals(2, list.getAdapter().getItemCount());
        // An explicit 480x800 measure and layout creates the item views, so getChildAt(1) is not
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("two", ((TextView) list.getChildAt(1).findViewById(R.id.audioTitle)).getText());

        list.getChildAt(1).performClick();

        // audioUri holds the raw path parsed as a Uri, so its string form is the path itself.
        assertEquals("/sdcard/two.mp3", String.valueOf(activity.audioUri));
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(activity.audioPlayer.a());
        assertTrue(activity.player.a());
        assertEquals(0f, activity.player.A, 0f);
    }

    @Test
    public void closingTheScreenReleasesItsThreePlayers() {
        // The full teardown must leave all three players in END, the MediaPlayer state reached
        // after release.
        screen.pause().stop().destroy();
        // Each player exposes its MediaPlayer, whose shadow reports the lifecycle state.
        for (i1 player : new i1[]{activity.player, activity.audioPlayer, activity.bgmPlayer}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        }
    }

    @Test
    public void offlineANetworkChangeOnADeviceWithoutMobileRadioIsTakenCalmly() {
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        // With no active network, Wi-Fi disconnected and no mobile network info at all, the device
        // looks like one without a mobile radio.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        VideoMainActivity offline = Robolectric.buildActivity(VideoMainActivity.class,
                new Intent(context, VideoMainActivity.class).putExtra("uri", "/sdcard/clip.mp4")).setup().get();
        // A network receiver must be registered when the editor opens offline.
        assertTrue(offline.networkReceiver != null);

        // Sending CONNECTIVITY_ACTION and idling delivers it to that receiver; the activity must
        // neither crash nor finish.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(!offline.isFinishing());
    }

    @Test
    public void backWithThePanelOpenDropsThePick() {
        // This mimics a track picked while the music panel is still open from launch.
        activity.audioUri = Uri.parse("/sdcard/one.mp3");
        // Back with the panel open must clear the pick and hide the panel instead of leaving the
        // screen.
        activity.onBackPressed();
        assertNull(activity.audioUri);
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentAudio).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void saveExportsIntoThePicturesFolderAndShowsItsProgress() throws Exception {
        activity.findViewById(R.id.audioClose).performClick();
        activity.findViewById(R.id.saveButton).performClick();
        // saving turns true as soon as save is tapped.
        assertTrue(activity.saving);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveLoadingView).getVisibility());
        File out = new File(activity.outputPath);
        assertEquals(StoragePaths.picturesDir, out.getParentFile());
        // The file name must be exactly fourteen digits followed by ".mp4".
        assertTrue(out.getName().matches("\\d{14}\\.mp4"));
        // downloadPercent is set directly. After play(20) the label reads "40%", so periodic
        // main-looper work copies the field into progressText.
        activity.downloadPercent = 40;
        play(20);
        assertEquals("40%", ((TextView) activity.findViewById(R.id.progressText)).getText().toString());
    }
}
