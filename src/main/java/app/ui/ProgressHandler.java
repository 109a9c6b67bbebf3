/*
 * Handles the editor's timer messages. A playback message compares the player's position with the
 * first media item's trim range, moves the timeline cursor and applies the filter; a save message
 * updates the percentage display or, once saving has ended and the save overlay is still visible,
 * hides it and sets progressTask.messageWhat to 1. Each message ends with a timeline redraw.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

public class ProgressHandler extends Handler {
    public final VideoMainActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on the UI thread, where its view updates belong.
     */
    public ProgressHandler(VideoMainActivity activity) {
        this.activity = activity;
    }

    // Message 1 updates the playback preview, message 3 updates the save progress
    @Override
    public void handleMessage(Message msg) {
        boolean playing = msg.what == 1;
        if (this.activity.player != null && playing && !this.activity.saving && this.activity.player.m()) {
            // Only mediaList item 0 is read, so the list must be non-empty whenever playback
            // messages arrive; its trimStart and trimEnd bound the value b() returns.
            if (this.activity.player.b() < this.activity.mediaList.get(0).trimStart) {
                this.activity.player.n(this.activity.mediaList.get(0).trimStart);
            }
            if (this.activity.player.b() > this.activity.mediaList.get(0).trimEnd) {
                this.activity.pausePlayers();
                this.activity.findViewById(R.id.playButton).setVisibility(View.VISIBLE);
            }
            this.activity.timelineView.setCurrentTime(this.activity.player.getCurrentPosition());
            // While paused is set, filterUsedTemp's endTime follows the current position;
            // otherwise applyFilterAtTime is used instead.
            if (this.activity.paused) {
                this.activity.applyFilter(this.activity.glFilter, this.activity.ratioMode,
                        this.activity.player.getCurrentPosition());
                this.activity.filterUsedTemp.endTime = this.activity.player.getCurrentPosition();
            } else {
                this.activity.applyFilterAtTime(this.activity.glFilter, this.activity.player.getCurrentPosition());
            }
        }
        if (msg.what == 3) {
            if (!this.activity.saving && this.activity.findViewById(R.id.saveLoadingView).getVisibility() == View.VISIBLE) {
                this.activity.findViewById(R.id.saveLoadingView).setVisibility(View.GONE);
                this.activity.progressTask.messageWhat = 1;
            }
            if (this.activity.saving) {
                ((TextView) this.activity.findViewById(R.id.progressText)).setText(this.activity.downloadPercent + "%");
                ((ProgressBar) this.activity.findViewById(R.id.progressBarSave)).setProgress(this.activity.downloadPercent);
            }
        }
        this.activity.timelineView.invalidate();
        super.handleMessage(msg);
    }
}
