package com.syrovan.glitchvideo.glitchvideomaker.activity;

import com.syrovan.glitchvideo.glitchvideomaker.ads.AppOpenManager;

import app.ads.loader.AppOpenAdLoader;

/**
 * Shows the app's held full-screen ad, if there is one, over its current activity.
 */
public class AdsHelper {

    public static void showInterstitial() {
        // An ad shows only once, so the shown one is dropped.
        if (AppOpenAdLoader.appOpenAd != null && AppOpenManager.currentActivity != null) {
            AppOpenAdLoader.appOpenAd.show(AppOpenManager.currentActivity);
            // The ad is cleared right after show, so a second call shows nothing until another ad
            // is stored.
            AppOpenAdLoader.appOpenAd = null;
        }
    }
}
