/*
 * On click, opens MainActivity and finishes the player, so Back from the main screen does not
 * return to it; earlier activities on the back stack are left in place.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

public final class ReturnToMainListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ReturnToMainListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
