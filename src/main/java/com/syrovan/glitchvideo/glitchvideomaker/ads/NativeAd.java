package com.syrovan.glitchvideo.glitchvideomaker.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.ads.loader.NativeAdFailedCallback;
import app.ads.loader.NativeAdPopulator;

/**
 * Container that asks for a native ad when created and fills itself with it once it loads; its
 * context must be an Activity.
 */
public class NativeAd extends FrameLayout {

    public NativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity. Each instance requests its own ad on creation.
        new AdLoader.Builder(context, context.getString(R.string.admob_native_ad))
                .forNativeAd(new NativeAdPopulator(this, (Activity) context))
                .withAdListener(new NativeAdFailedCallback(this))
                .build()
                .loadAd(new AdRequest(new AdRequest.Builder()));
    }
}
