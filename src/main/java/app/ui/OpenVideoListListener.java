/*
 * When its onAdReady runs, opens the VideoListActivity_A screen from the main activity, which is
 * not finished, so it stays underneath and Back returns to it.
 */
package app.ui;

import android.content.Intent;

import app.ads.loader.AppOpenAdLoader;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoListActivity_A;

public final class OpenVideoListListener implements AppOpenAdLoader.AdReadyCallback {
    public final MainActivity activity;

    public OpenVideoListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        activity.startActivity(new Intent(activity, VideoListActivity_A.class));
    }
}
