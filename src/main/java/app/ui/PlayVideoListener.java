/*
 * After the app-open ad step, opens VideoPlayActivity on the given path, which SaveVideoCallback
 * sets to the file with the chosen music added, and then finishes the editor activity.
 */
package app.ui;

import android.content.Intent;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import app.ads.loader.AppOpenAdLoader;

public final class PlayVideoListener implements AppOpenAdLoader.AdReadyCallback {
    public final SaveVideoCallback.PlaySavedVideoTask outer;
    public final String path;

    public PlayVideoListener(SaveVideoCallback.PlaySavedVideoTask outer, String path) {
        this.outer = outer;
        this.path = path;
    }

    @Override // app.ads.loader.AppOpenAdLoader.AdReadyCallback
    public final void onAdReady() {
        // The activity comes from the SaveVideoCallback that queued this task.
        VideoMainActivity activity = outer.outer.activity;
        Intent videoPlayIntent = new Intent(activity, VideoPlayActivity.class);
        videoPlayIntent.putExtra("pathVideo", path);
        videoPlayIntent.putExtra("key", 2);
        activity.startActivity(videoPlayIntent);
        // Finishing after startActivity removes the editor from the back stack, so Back from the
        // player skips it.
        activity.finish();
    }
}
