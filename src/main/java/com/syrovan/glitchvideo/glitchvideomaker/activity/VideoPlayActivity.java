/*
 * Plays one video file, whose path comes in the "pathVideo" extra, and offers to share it with one
 * of four apps by package name. onCreate wires the share buttons, video area, play/pause icon and
 * seek bar to this activity, and sets prepared and completion listeners on MyVideoView. If the
 * device is offline at start, it also registers NetworkChangeReceiver for wifi and connectivity
 * broadcasts. Once startProgressUpdates posts progressRunnable, it reposts itself every 100 ms to
 * refresh the time labels and seek bar, until completion sets isCompleted or its callbacks are
 * removed. onDestroy stops playback, removes the runnable and unregisters the receiver if one was
 * created.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.ReturnToMainListener;
import app.utils.NetworkUtils;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.Utils.MyVideoView;

import java.io.File;
import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.PlayPauseListener {
    public ImageView backButton, playPauseButton;
    public String videoPath;
    public VideoPlayActivity.NetworkChangeReceiver networkReceiver;
    public MyVideoView videoView;
    public SeekBar seekBar;
    public TextView startDurationView, endDurationView;
    /**
     * Grows by 100 on each tick of progressRunnable, so it tracks ticks times 100 ms rather than
     * the video position.
     */
    public Long elapsedMillis = Long.valueOf(0);
    public Handler handler = new Handler();
    /**
     * Holds the position in ms read from videoView on each tick, or the scaledPosition result
     * after the user releases the seek bar.
     */
    public int currentPosition;
    /**
     * Set true by the completion listener and back to false when onClick starts playback; while it
     * is true, progressRunnable neither updates the views nor reposts itself.
     */
    public boolean isCompleted;
    public Button homeButton;
    public TextView saveTextView;
    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (!VideoPlayActivity.this.isCompleted) {
                VideoPlayActivity.this.currentPosition = VideoPlayActivity.this.videoView.getCurrentPosition();
                VideoPlayActivity.this.elapsedMillis = Long.valueOf(VideoPlayActivity.this.elapsedMillis.longValue() + 100);
                VideoPlayActivity.this.startDurationView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getCurrentPosition()));
                VideoPlayActivity.this.endDurationView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getDuration()));
                VideoPlayActivity.this.seekBar.setProgress(VideoPlayActivity.this.currentPosition);
                // Reposting here is what keeps the loop alive; the only other way to stop it is
                // handler.removeCallbacks, as done on completion, seek-bar touch and destroy.
                VideoPlayActivity.this.handler.postDelayed(this, 100);
            }
        }
    };
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout twitterButton;
    public LinearLayout whatsappButton;

    public static void shareVideo(Context context, String videoPath, String packageName) {
        String str = packageName;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            if (context.getPackageManager().getLaunchIntentForPackage(str) == null) {
                String str_message = null;
                if (str.equals("com.whatsapp")) {
                    str_message = "WhatsApp have not been installed...";
                } else if (str.equals("com.instagram.android")) {
                    str_message = "Instagram have not been installed...";
                } else if (str.equals("com.facebook.katana")) {
                    str_message = "Facebook have not been installed...";
                } else if (str.equals("com.twitter.android")) {
                    str_message = "Twitter have not been installed...";
                }
                Toast.makeText(context, str_message, Toast.LENGTH_LONG).show();
                Intent intent = new Intent("android.intent.action.VIEW");
                // NEW_TASK is needed because the context may not be an Activity when called from
                // elsewhere.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                intent.setData(Uri.parse("market://details?id=" + str));
                context.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.TEXT", "Made this video from https://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(videoPath)));
        shareIntent.setPackage(str);
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss once an hour is reached. Example: 3725000 ms is
     * 3725 s, 1 hour, 2 minutes and 5 seconds, giving 01:02:05, while 65000 ms gives 01:05. Any
     * value under 1000 ms, negatives included, gives 00:00.
     */
    public static String formatTime(long time) {
        Integer num = 0;
        if (time < 1000) {
            Object[] args = {num, num};
            return String.format("%02d:%02d", args);
        }
        long seconds = time / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds - (3600 * hours)) / 60;
        long remainingSeconds = seconds - ((minutes * 60) + (3600 * hours));
        if (hours == 0) {
            Object[] args2 = {Long.valueOf(minutes), Long.valueOf(remainingSeconds)};
            return String.format("%02d:%02d", args2);
        } else {
            Object[] args3 = {Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(remainingSeconds)};
            return String.format("%02d:%02d:%02d", args3);
        }
    }

    @Override
    public void onClick(View view) {
        // The video area, the video view and the play/pause icon share one toggle. Starting
        // playback clears isCompleted, but it does not post progressRunnable.
        switch (view.getId()) {
            case R.id.ClickVideo:
            case R.id.MyvideoView:
            case R.id.ivPlayPause:
                if (!this.videoView.isPlaying()) {
                    this.videoView.start();
                    this.isCompleted = false;
                    return;
                }
                this.videoView.pause();
                return;
            case R.id.back:
                finish();
                return;
            case R.id.facebook:
                 shareVideo(this, this.videoPath, "com.facebook.katana");
                return;
            case R.id.homebtn:
                if (!NetworkUtils.isOnline(this)) {
                    return;
                }
                return;
            case R.id.insta:
                 shareVideo(this, this.videoPath, "com.instagram.android");
                return;
            case R.id.twitter:
                 shareVideo(this, this.videoPath, "com.twitter.android");
                return;
            case R.id.whattsapp:
                 shareVideo(this, this.videoPath, "com.whatsapp");
                return;
            default:
                return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creationvideo_play);
        // The fullscreen flag hides the status bar, and the action bar is hidden below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        this.videoView = findViewById(R.id.MyvideoView);
        this.startDurationView = findViewById(R.id.tvStartDuration);
        this.saveTextView = findViewById(R.id.save);
        this.endDurationView = findViewById(R.id.tvEndDuration);
        this.playPauseButton = findViewById(R.id.ivPlayPause);
        this.seekBar = findViewById(R.id.VideoSeekbar);
        this.twitterButton = findViewById(R.id.twitter);
        this.instagramButton = findViewById(R.id.insta);
        this.whatsappButton = findViewById(R.id.whattsapp);
        this.facebookButton = findViewById(R.id.facebook);
        this.twitterButton.setOnClickListener(this);
        this.instagramButton.setOnClickListener(this);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        // The receiver is created only when offline at start, so networkReceiver stays null when
        // online, and onDestroy relies on that null check. Registration errors are swallowed.
        if (!NetworkUtils.isOnline(this)) {
            try {
                this.networkReceiver = new VideoPlayActivity.NetworkChangeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver(this.networkReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }

        // The extra must be present, because new File(videoPath) below throws NullPointerException
        // on a null path.
        videoPath = getIntent().getStringExtra("pathVideo");
        Intent i = getIntent();
        int position = i.getIntExtra("key", 0);
        Log.d("<<<<<<<<<<<<<", "StrVideoPath ::  " + videoPath);
        saveTextView.setText(videoPath);
        SharedPreferences prefsPr = PreferenceManager.getDefaultSharedPreferences(this);
        Random r = new Random();
        // nextInt(2) yields 0 or 1 with equal chance, so the "rateus" preference is read on about
        // half of the launches.
        int random = r.nextInt(2);
        Log.e("eeeeeeeeeeeeeee", "random...........   " + random);
        if (random == 0) {
            prefsPr.getBoolean("rateus", false);
        }
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.this.finish();
            }
        });

        homeButton = findViewById(R.id.homebtn);
        // The home button gets ReturnToMainListener rather than this activity's onClick.
        homeButton.setOnClickListener(new ReturnToMainListener(this));
        final File outFile = new File(videoPath);
        videoView.setVideoPath(videoPath);

        videoView.setOnPlayPauseListener(VideoPlayActivity.this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // On preparation the player seeks 100 ms in, and the seek bar's maximum becomes
                // the duration in ms, so progress values are read as milliseconds elsewhere.
                mp.seekTo(100);
                seekBar.setMax(mp.getDuration());
                scaledPosition(mp.getDuration(), mp.getDuration());
                startDurationView.setText(formatTime(mp.getCurrentPosition()));
                endDurationView.setText(formatTime(mp.getDuration()));
            }

        });

        findViewById(R.id.ClickVideo).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Ends the progress loop and shows the full duration on both labels, so the
                // display reads complete even if the last tick fell short.
                isCompleted = true;
                handler.removeCallbacks(progressRunnable);
                startDurationView.setText(formatTime(mp.getDuration()));
                endDurationView.setText(formatTime(mp.getDuration()));
            }

        });

        LinearLayout linearLayout = findViewById(R.id.ad_view_container);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removing the callbacks while the user drags stops the loop from moving the thumb under
        // their finger.
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressRunnable);
        // The seek itself uses the raw progress as milliseconds, matching the maximum set in
        // onPrepared. Updates restart only if the video is still playing; otherwise the loop stays
        // stopped until the next seek.
        this.currentPosition = scaledPosition(seekBar.getProgress(), this.videoView.getDuration());
        this.videoView.seekTo(seekBar.getProgress());
        if (this.videoView.isPlaying()) {
            startProgressUpdates();
        }
    }

    /**
     * Reads newPosition as a percentage of the duration truncated to whole seconds, and returns
     * whole milliseconds. Example: newPosition 50 and duration 200500 give 200 s, then 50 / 100 ×
     * 200 = 100.0, so the result is 100000; the int cast drops any fractional second.
     */
    public int scaledPosition(int newPosition, int duration) {
        return ((int) (Double.valueOf((double) newPosition).doubleValue() / 100.0d * ((double) (duration / 1000)))) * 1000;
    }

    public void startProgressUpdates() {
        try {
            // Removing any pending post first leaves at most one queued runnable, so repeated
            // calls do not speed up the 100 ms tick.
            this.handler.removeCallbacks(this.progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.postDelayed(this.progressRunnable, 100);
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Stopping playback and clearing the loop before super.onDestroy keeps the runnable from
        // touching the views after teardown.
        this.videoView.stopPlayback();
        this.handler.removeCallbacks(this.progressRunnable);
        if (this.networkReceiver != null) {
            unregisterReceiver(this.networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not restart playback, so after returning the user must tap to play again.
        this.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Starts true and is cleared by the first broadcast received.
         */
        public boolean firstEvent = true;

        @Override
        public void onReceive(Context context, Intent intent) {

            if (this.firstEvent) {
                this.firstEvent = false;
            }
            // getNetworkInfo can return null for a network type the device lacks, so the check
            // below tests each result for null before calling isAvailable.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) && NetworkUtils.isOnline(context)) {
            }
        }
    }

}
