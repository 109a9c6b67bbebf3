/*
 * After the app-open ad step that follows a save, opens VideoPlayActivity on the activity's
 * outputPath, the export without added music, then finishes the editor so Back does not return to
 * it.
 */
package app.ui;

import android.content.Intent;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import app.ads.loader.AppOpenAdLoader;

public final class PlayCurrentVideoListener implements AppOpenAdLoader.AdReadyCallback {
    public final SaveVideoCallback.PlayCurrentVideoTask outer;

    public PlayCurrentVideoListener(SaveVideoCallback.PlayCurrentVideoTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onAdReady() {
        // The editor activity is reached through the task's SaveVideoCallback.
        VideoMainActivity activity = outer.outer.activity;
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("pathVideo", activity.outputPath);
        // Both listeners that open the player after saving pass key 2.
        intent.putExtra("key", 2);
        activity.startActivity(intent);
        activity.finish();
    }
}
