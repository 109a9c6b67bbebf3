package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.g.b.a.a0;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

/**
 * Handler driving the preview loop and save progress on the looper it is bound to.
 */
public class ProgressHandler extends Handler {
    public final VideoMainActivity activity;

    public ProgressHandler(VideoMainActivity activity) {
        this.activity = activity;
    }

    // Message 1 updates the playback preview, message 3 updates the save progress
    @Override
    public void handleMessage(Message msg) {
        // Preview work runs only when a player exists, no save is in progress, and the player
        // reports m() as true.
        boolean playing = msg.what == 1;
        if (this.activity.videoPlayer != null && playing && !this.activity.saving && this.activity.videoPlayer.m()) {
            // Playback before the trim start of the first clip is sought forward to that start.
            if (this.activity.videoPlayer.b() < this.activity.mediaList.get(0).startTime) {
                a0 ano_a0 = this.activity.videoPlayer;
                long j = this.activity.mediaList.get(0).startTime;
                ano_a0.n(j);
            }
            // Past the trim end the players pause and the play button is shown again.
            if (this.activity.videoPlayer.b() > this.activity.mediaList.get(0).endTime) {
                this.activity.pausePlayers();
                this.activity.findViewById(R.id.playButton).setVisibility(View.VISIBLE);
            }
            this.activity.timelineView.setCurrentTime(this.activity.videoPlayer.getCurrentPosition());
            // When paused, the filter is applied at the current frame and that position is
            // recorded in filterUsedTemp.
            if (this.activity.paused) {
                VideoMainActivity videoMainActivity = this.activity;
                videoMainActivity.applyFilter(videoMainActivity.glFilter, videoMainActivity.ratioMode,
                        videoMainActivity.videoPlayer.getCurrentPosition());
                this.activity.filterUsedTemp.position = this.activity.videoPlayer.getCurrentPosition();
            } else {
                VideoMainActivity videoMainActivity = this.activity;
                videoMainActivity.renderPreview(videoMainActivity.glFilter, this.activity.videoPlayer.getCurrentPosition());
            }
        }
        if (msg.what == 3) {
            // Once saving has stopped, the save overlay is hidden and the progress task is set to
            // state 1.
            if (!this.activity.saving && this.activity.findViewById(R.id.saveLoadingView).getVisibility() == View.VISIBLE) {
                this.activity.findViewById(R.id.saveLoadingView).setVisibility(View.GONE);
                this.activity.progressTask.state = 1;
            }
            // While saving, the text and bar show downloadPercent.
            if (this.activity.saving) {
                ((TextView) this.activity.findViewById(R.id.progressText)).setText(this.activity.downloadPercent + "%");
                ((ProgressBar) this.activity.findViewById(R.id.progressBarSave)).setProgress(this.activity.downloadPercent);
            }
        }
        // The timeline is redrawn on every message, of any type.
        this.activity.timelineView.invalidate();
        super.handleMessage(msg);
    }
}
