/*
 * Ties the play/pause button's visibility to an animation: it appears when the animation starts
 * and is removed with GONE when it ends, so the button is gone once each run finishes. Repeats
 * change nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

public class VideoPlayAnimationListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public VideoPlayAnimationListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.playPauseButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
