/*
 * On click, hides the activity's audio download loading view with GONE, so it also stops taking
 * layout space; the view is looked up by ID on every click.
 */
package app.ui;

import android.view.View;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

public final class HideLoadingListener implements View.OnClickListener {
    public final VideoMainActivity activity;

    public HideLoadingListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findViewById(R.id.downloadAudioLoadingView).setVisibility(View.GONE);
    }
}
