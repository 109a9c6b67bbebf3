/*
 * Listener whose constructor ignores its NativeAd argument and whose load-failure handler is
 * empty, so a failed load changes nothing.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.syrovan.glitchvideo.glitchvideomaker.ads.NativeAd;

// Native ad failed to load callback
public class NativeAdFailedCallback extends AdListener {

    public NativeAdFailedCallback(NativeAd nativeAd) { }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) { }
}
