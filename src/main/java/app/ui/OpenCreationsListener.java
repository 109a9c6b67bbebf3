package app.ui;

import android.content.Intent;

import app.ads.loader.AppOpenAdLoader;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.MyCreation;

/**
 * Opens the saved creations screen after the app-open ad step finishes.
 */
public final class OpenCreationsListener implements AppOpenAdLoader.AdReadyCallback {
    public final MainActivity activity;

    public OpenCreationsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        MainActivity activity = this.activity;
        Intent ano_intent = new Intent(activity, MyCreation.class);
        activity.startActivity(ano_intent);
    }
}
