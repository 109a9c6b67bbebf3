/*
 * A VideoView whose pause and start also drive the playback screen's controls. Pausing removes the
 * screen's progress callback and fades its play/pause button in. Starting restarts progress
 * updates and fades the button out. Both do this only after a listener has been set. That listener
 * must be a VideoPlayActivity, because its handler, progress runnable and button are read straight
 * from it.
 */
package com.syrovan.glitchvideo.glitchvideomaker.Utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.VideoView;

import app.ui.VideoPlayAnimationListener;
import app.video.editor.core.ui.PauseAnimationListener;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

public class MyVideoView extends VideoView {

    public PlayPauseListener playPauseListener;

    public void setOnPlayPauseListener(PlayPauseListener listener){
        playPauseListener = listener;
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PlayPauseListener{
    }

    @Override
    public void pause() {
        super.pause();
        if(playPauseListener!=null){
            // The listener is cast rather than called, so setting any PlayPauseListener that is
            // not a VideoPlayActivity makes this line throw ClassCastException.
            VideoPlayActivity activity = (VideoPlayActivity) playPauseListener;
            Handler handler = activity.handler;
            if (handler != null) {
                Runnable runnable = activity.progressRunnable;
                if (runnable != null) {
                    // removeCallbacks drops any pending post of the progress runnable, so no
                    // progress tick runs while playback is held.
                    handler.removeCallbacks(runnable);
                }
            }
            // fade the overlay in while paused
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            // Fill-after keeps the button at its end alpha once the 500 ms fade finishes, instead
            // of letting it snap back to its starting alpha.
            animation.setFillAfter(true);
            activity.playPauseButton.startAnimation(animation);
            animation.setAnimationListener(new PauseAnimationListener(activity));
        }
    }

    @Override
    public void start() {
        super.start();
        if(playPauseListener!=null){
            VideoPlayActivity activity = (VideoPlayActivity) playPauseListener;
            activity.startProgressUpdates();
            // fade the overlay out while playing
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            activity.playPauseButton.startAnimation(animation);
            animation.setAnimationListener(new VideoPlayAnimationListener(activity));
        }
    }
}
