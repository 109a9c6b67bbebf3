package com.syrovan.glitchvideo.glitchvideomaker.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.loader.NativeAdFailedListener;
import app.ads.loader.NativeAdLoadedListener;

/**
 * Native ad view: asks for an ad when created and shows a shimmering skeleton of the ad layout
 * until the ad arrives in adView, which then takes the skeleton's place.
 */
public class MyNativeAdView extends FrameLayout {
    public int layoutId = R.layout.ad_unified;
    public ShimmerFrameLayout shimmerLayout;
    public NativeAdView adView;

    public MyNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        shimmerLayout = new ShimmerFrameLayout(context);
        // The skeleton inflates the same layout as the ad, so the placeholder has the ad's shape.
        shimmerLayout.addView(inflater.inflate(layoutId, shimmerLayout, false));
        addView(shimmerLayout);
        // adView is built here but not attached; attachToRoot is false. It stays out of the
        // hierarchy until an ad loads.
        adView = (NativeAdView) inflater.inflate(layoutId, this, false);
        // The request starts in the constructor, so each inflated instance asks for its own ad.
        new AdLoader.Builder(context, context.getString(R.string.admob_native_ad))
                .forNativeAd(new NativeAdLoadedListener(this, context))
                .withAdListener(new NativeAdFailedListener(this))
                .build()
                .loadAd(new AdRequest(new AdRequest.Builder()));
    }
}
