// Stand-in for Google Mobile Ads' AdListener: events of an ad load.
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad is here; the SDK's AdListener has more callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
