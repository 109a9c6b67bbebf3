// Stand-in for Google Mobile Ads' NativeAd, members as the app's files call them:
// a() = getAdvertiser, b() = getBody, c() = getCallToAction, d() = getMediaContent,
// e() = getStarRating.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/**
 * This lacks the SDK's getHeadline, getIcon, getPrice and getStore.
 */
public abstract class NativeAd {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract MediaContent d();

    public abstract Double e();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
