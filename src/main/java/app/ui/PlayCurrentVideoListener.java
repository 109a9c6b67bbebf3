package app.ui;

import android.content.Intent;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import app.ads.loader.AppOpenAdLoader;

/**
 * Plays the exported video at outputPath when no separate audio was muxed.
 */
public final class PlayCurrentVideoListener implements AppOpenAdLoader.AdReadyCallback {
    public final SaveVideoCallback.PlayCurrentVideoTask outer;

    public PlayCurrentVideoListener(SaveVideoCallback.PlayCurrentVideoTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onAdReady() {
        SaveVideoCallback.PlayCurrentVideoTask ano_outer = this.outer;
        Intent ano_intent = new Intent(ano_outer.outer.activity, VideoPlayActivity.class);
        ano_intent.putExtra("pathVideo", ano_outer.outer.activity.outputPath);
        ano_intent.putExtra("key", 2);
        ano_outer.outer.activity.startActivity(ano_intent);
        // The editor is finished so it is not resumed after playback.
        ano_outer.outer.activity.finish();
    }
}
