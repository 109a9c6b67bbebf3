/*
 * Reacts to a failed native ad load by scheduling DelayedAdLoader, which reads the public view
 * field to stop the shimmer.
 */
package app.ads.loader;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.syrovan.glitchvideo.glitchvideomaker.ads.MyNativeAdView;

public class NativeAdFailedListener extends AdListener {

    public final MyNativeAdView view;

    public NativeAdFailedListener(MyNativeAdView view) {
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Handler() binds to the calling thread's Looper, and 3000 ms delays the shimmer stop by
        // three seconds.
        new Handler().postDelayed(new DelayedAdLoader(this), 3000);
    }
}
