/*
 * The constructor registers this manager for the application's activity lifecycle and starts
 * loading an ad at once. Every start or resume of an activity stores it in the static
 * currentActivity, which other code reads to show ads over the screen in front, and destroying
 * that activity clears it. On each start, a held ad is shown over the starting activity unless
 * isShowingAd is set, with a callback built from this manager attached first.
 */
package com.syrovan.glitchvideo.glitchvideomaker.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.loader.AppOpenAdCallback;

/**
 * Keeps an app-open ad and the app's current activity; when an activity of the app starts while an
 * ad is held, the ad is shown over it.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public static Activity currentActivity;
    public final Application application;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /**
     * Asks for an app-open ad; a loaded one is held until an activity starts.
     */
    public void loadAd() {
        // The ad unit id comes from the string resources; only onAdLoaded is handled, so a failed
        // load leaves appOpenAd as it was.
        AppOpenAd.load(application, application.getString(R.string.admob_interstitial_ad),
                new AdRequest(new AdRequest.Builder()), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (!isShowingAd && appOpenAd != null) {
            // Set before show so the callback sees the full-screen events of this showing.
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field, so destroying an activity in the background
        // keeps the one in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
