/*
 * Keeps one app-open ad in a static field, shows it on request, and otherwise lets the caller go
 * on at once while a load starts. AppOpenLoadCallback fills appOpenAd when a load finishes. The
 * show path clears the field after the caller's callback runs, so the next request takes the load
 * branch again.
 */
package app.ads.loader;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdLoader {
    public static AppOpenAd appOpenAd;
    /**
     * Static and never assigned in this class, so it has to hold the unit id before
     * showOrLoadAppOpenAd first runs with no ad.
     */
    public static String adUnitId;

    public static void showOrLoadAppOpenAd(AppCompatActivity activity, final AdReadyCallback callback) {
        if (appOpenAd == null) {
            // With no ad held, the caller continues at once and the load only serves a later call.
            callback.onAdReady();
            loadAd(activity);
        } else {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void a() {
                    callback.onAdReady();
                    // Cleared after the callback, so the caller runs while the reference still
                    // exists.
                    appOpenAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot show is let go as a dismissed one is.
                    a();
                }
            });
            appOpenAd.show(activity);
        }
    }

    private static void loadAd(Context context) {
        // Skips the request while an ad is held; the field is filled only when a load finishes.
        if (appOpenAd == null) {
            AdRequest request = new AdRequest(new AdRequest.Builder());
            AppOpenAd.load(
                    context, adUnitId, request,
                    new AppOpenLoadCallback());
        }
    }

    public interface AdReadyCallback {
        void onAdReady();
    }
}
