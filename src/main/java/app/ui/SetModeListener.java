/*
 * On click, sets the activity's mode to 4 before calling selectTab(4), so mode already holds the
 * new value while selectTab runs.
 */
package app.ui;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

public final class SetModeListener implements View.OnClickListener {
    public final VideoMainActivity activity;

    public SetModeListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mode = 4;
        activity.selectTab(4);
    }
}
