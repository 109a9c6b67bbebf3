/*
 * Robolectric tests for VideoListActivity_A, which lists videos from media store rows. addVideo
 * inserts a row with a file path and a duration into FakeMediaStore under the external video
 * content Uri. Each test installs FakeMediaStore before adding rows and before building the
 * activity, so the activity's query sees them. One test checks the duration labels and that
 * tapping a card opens VideoMainActivity with the path in the "uri" extra; the other checks that
 * the up arrow finishes the screen.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import testing.FakeMediaStore;

/**
 * The list of the device's videos to pick one to edit.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * "_data" is the file path column and "duration" holds milliseconds, as in MediaStore.
     */
    private static void addVideo(String path, long durationMs) {
        Map<String, Object> row = new HashMap<>();
        row.put("_data", path);
        row.put("duration", durationMs);
        FakeMediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void listsTheVideosAndATapOpensTheEditorOnOne() {
        // Installed before any row is added and before the activity is built, the order both tests
        // keep.
        FakeMediaStore.install();
        addVideo("/sdcard/Movies/long.mp4", 125000);
        addVideo("/sdcard/Movies/short.mp4", 5000);
        VideoListActivity_A list = Robolectric.buildActivity(VideoListActivity_A.class).setup().get();

        RecyclerView grid = list.findViewById(R.id.rvVideoList);
        assertEquals(2, grid.getChildCount());
        // 125000 ms is 125 s, which is 2 min 5 s, shown as "2:05": minutes without padding,
        // seconds with two digits. 5000 ms likewise gives "0:05". Items appear in insertion order.
        assertEquals("2:05", ((TextView) grid.getChildAt(0).findViewById(R.id.ivduration)).getText().toString());
        assertEquals("0:05", ((TextView) grid.getChildAt(1).findViewById(R.id.ivduration)).getText().toString());

        // The click goes to the cardItem view inside the item, where the listener is expected, not
        // to the item root.
        grid.getChildAt(1).findViewById(R.id.cardItem).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), started.getComponent().getClassName());
        // The editor receives the plain file path string from the row, not a content Uri.
        assertEquals("/sdcard/Movies/short.mp4", started.getStringExtra("uri"));
    }

    @Test
    public void upArrowClosesTheList() {
        FakeMediaStore.install();
        VideoListActivity_A list = Robolectric.buildActivity(VideoListActivity_A.class).setup().get();
        // onSupportNavigateUp must return true and finish the activity.
        assertTrue(list.onSupportNavigateUp());
        assertTrue(list.isFinishing());
    }
}
