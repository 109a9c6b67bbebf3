// Stand-in for Google Mobile Ads' FullScreenContentCallback, members as the app's files call them:
// a() = onAdDismissedFullScreenContent, c() = onAdShowedFullScreenContent.
package com.google.android.gms.ads;

/**
 * The SDK's onAdClicked and onAdImpression are absent.
 */
public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void c() {
    }
}
