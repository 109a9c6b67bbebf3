// Stand-in for Google Mobile Ads' AdLoader (native ads). It fills no request: each load posts
// onAdFailedToLoad (no fill) on the main looper, unless a test handed it an ad with
// setNextAdForTest, which the next load then delivers to the OnNativeAdLoadedListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private static NativeAd nextAdForTest;

    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /** Test only: the next loadAd delivers this ad instead of failing. */
    public static void setNextAdForTest(NativeAd ad) {
        nextAdForTest = ad;
    }

    /**
     * The request is ignored.
     */
    public void loadAd(AdRequest request) {
        final NativeAd ad = nextAdForTest;
        nextAdForTest = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                nativeAdListener.onNativeAdLoaded(ad);
            } else {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored, whereas the SDK requests ads for this unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
