/*
 * Shows the device's videos in a two-column grid for the user to pick from. onCreate sets the
 * toolbar title and up arrow, colours the status bar and sets up the RecyclerView, then calls
 * loadVideos to query the media store for each video's file path and duration, newest taken first,
 * and hands that list to VideoListAdapter. Both the back key and the toolbar up arrow go through
 * onBackPressed, which calls AdsHelper.showInterstitial before finishing. onDestroy unregisters
 * the adapter's receiver when the adapter holds one.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.VideoListAdapter;

import app.model.VideoItem;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity_A extends AppCompatActivity {

    public List<VideoItem> videoList;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;

    /**
     * Builds one VideoItem per cursor row, with the path from column 0 (_data) and the duration
     * from column 1 turned into m:ss text. It returns an empty list when the query gives null or
     * no rows, and it closes the cursor only in the non-null case, after all rows are read.
     */
    public List loadVideos() {
        ArrayList arrayList = new ArrayList();
        Cursor query = getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "duration"}, null, null, "datetaken DESC");
        if (query != null) {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    VideoItem objModel = new VideoItem();
                    String str = null;
                    String string = query.getString(0);
                    long durationMs = query.getLong(1);
                    String duration = String.valueOf(durationMs);
                    // Duration in milliseconds, shown as m:ss
                    if (Integer.valueOf(duration) != null) {
                        // Worked example: 125400 ms gives 125 whole seconds, so 2 minutes and 5
                        // seconds, and the seconds < 10 branch pads that to 2:05; 600000 ms gives
                        // 10:00. Integer.valueOf parses the decimal text, so a duration above
                        // Integer.MAX_VALUE ms throws NumberFormatException here.
                        int totalSeconds = Integer.valueOf(duration).intValue() / 1000;
                        int minutes = totalSeconds / 60;
                        int seconds = totalSeconds % 60;
                        duration = seconds < 10 ? String.valueOf(minutes) + ":0" + String.valueOf(seconds) : String.valueOf(minutes) + ":" + String.valueOf(seconds);
                    } else {
                        duration = str;
                    }
                    objModel.duration = duration;
                    objModel.path = string;
                    arrayList.add(objModel);
                }
            }
            query.close();
        }
        return arrayList;

    }

    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("Select Video");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.appColor));
        videoList = new ArrayList<>();
        recyclerView = findViewById(R.id.rvVideoList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The query runs synchronously on the main thread, so the list is complete before the
        // adapter is created and attached.
        videoList = loadVideos();
         adapter = new VideoListAdapter(this, videoList);
        recyclerView.setAdapter(this.adapter);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so it also calls
        // AdsHelper.showInterstitial before finishing.
        onBackPressed();
        return true;

    }

    @Override
    public boolean onNavigateUp() {
        // Unlike onSupportNavigateUp, this finishes directly without the interstitial call.
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The list's network receiver, registered while offline, goes with the screen.
        if (adapter != null && adapter.receiver != null) {
            unregisterReceiver(adapter.receiver);
        }
        super.onDestroy();
    }
}
