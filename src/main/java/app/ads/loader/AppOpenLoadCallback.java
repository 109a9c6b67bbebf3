/*
 * Stores each app-open ad that finishes loading in AppOpenAdLoader's static field, replacing any
 * ad held there.
 */
package app.ads.loader;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppOpenAdLoader.appOpenAd = ad;
    }

}
