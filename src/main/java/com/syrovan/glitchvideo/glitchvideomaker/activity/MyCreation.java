/*
 * Lists saved .mp4 and .gif files from one pictures directory in a two-column grid, newest first.
 * loadVideos turns each file into a StatusItem holding its name, size in megabytes, path,
 * modification date and a duration string. onResume rebuilds the grid and the empty-state view
 * from that list each time the screen returns. onPause unregisters the adapter's receiver so the
 * next adapter can register its own.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.StatusAdapter;
import app.storage.StoragePaths;
import app.model.StatusItem;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreation extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_studio);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Video Creation");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.appColor));

        // The layout manager and adapter are set in onResume rather than here, so the list is
        // rebuilt on every return to this screen.
        recyclerView = findViewById(R.id.pictures_recyclerView);


    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Only seconds are zero-padded, and hours
     * appear only when non-zero. For example, 65,000 ms gives "1:05". For 3,725,000 ms the hour is
     * 1, the remainder 125,000 gives 2 minutes and 5 seconds, and the result is "1:2:05".
     */
    public static String formatDuration(long duration) {
        int hour = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String timerString = "";
        String secondsString = "";
        if (hour > 0) {
            timerString = hour + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        timerString = timerString + minutes + ":" + secondsString;
        return timerString;
    }


    /**
     * Returns an empty list when listFiles gives null, as it does for a path that is not a
     * directory or cannot be read. Files are sorted by last-modified time, newest first, before
     * filtering.
     */
    public static ArrayList<StatusItem> loadVideos(File parentDir) {
        ArrayList videoFiles = new ArrayList();
        ArrayList<StatusItem> statusItems = new ArrayList<>();

        File[] files = parentDir.listFiles();
        if (files != null) {
            System.out.println("Descending order.");
            Log.d("cccccccc", "Descending order.");
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file2 : files) {

                double fileSize = file2.length();

                Double vsKb = fileSize / 1024;
                Double vsMb = vsKb / 1024;


                // The suffix check is case-sensitive, so a file ending in ".MP4" is skipped.
                // videoFiles keeps the files already taken, so the same File never yields two
                // items.
                if ((file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) && !videoFiles.contains(file2)) {
                    videoFiles.add(file2);
                    String durationText = null;
                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    try {
                        metaRetriever.setDataSource(file2.getAbsolutePath());

                        String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // When the duration key is missing, extractMetadata gives null and
                        // parseLong throws. That exception, like a failed setDataSource, is caught
                        // and leaves durationText null for this item.
                        long durationMs = Long.parseLong(duration);
                        durationText = formatDuration(durationMs);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Release sits in finally, so the retriever is freed even when reading
                            // the metadata failed.
                            metaRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    Log.d("<<<<<<<<<<<<<<<<<<<<", "duration :::   " + durationText);

                    // Size is the byte count divided by 1024 twice, so 5,242,880 bytes gives 5.00,
                    // shown as "5.00 MB". DecimalFormat follows the default locale, so the decimal
                    // separator can be a comma.
                    String size = new DecimalFormat("0.00").format(vsMb);

                    size = size.concat(" MB");

                    String pattern = "MMM dd, yyyy";
                    // The month name follows the device's default locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    String date = simpleDateFormat.format(file2.lastModified());
                    statusItems.add(new StatusItem(file2.getName(), size, file2.getAbsolutePath(), simpleDateFormat.format(file2.lastModified()), durationText));
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "size" + size);
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getName()" + file2.getName());
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getAbsolutePath()" + file2.getAbsolutePath());
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "After Format : " + date);

                }

            }
        }
        return statusItems;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar up button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();


        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        loadVideos(StoragePaths.picturesDir);
        recyclerView.setAdapter(new StatusAdapter(this, loadVideos(StoragePaths.picturesDir), MyCreation.this));
        // The empty-state view shows only when the scan finds no items. Each loadVideos call here
        // rescans the directory and reads every file's metadata again.
        if (loadVideos(StoragePaths.picturesDir).size() < 1) {
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.empty).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list's network receiver goes with it; onResume sets up a new list with its own.
        StatusAdapter adapter = (StatusAdapter) recyclerView.getAdapter();
        if (adapter != null && adapter.receiver != null) {
            unregisterReceiver(adapter.receiver);
        }
    }

}
