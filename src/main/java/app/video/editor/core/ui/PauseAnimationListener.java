/*
 * Hooks an animation's end to the player screen: the activity given at construction supplies
 * playPauseButton, and only the end callback changes anything.
 */
package app.video.editor.core.ui;

import android.view.View;
import android.view.animation.Animation;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

/**
 * Keeps the play/pause button shown once its fade-in on pause ends.
 */
public class PauseAnimationListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public PauseAnimationListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Touches the activity's view, so it runs on the UI thread, where view animations deliver
        // their callbacks.
        this.activity.playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
