/*
 * Its constructor ignores the MyNativeAdView it receives and its a() override is empty, so
 * registering it leaves the ad view unchanged.
 */
package app.ads.loader;

import com.google.android.gms.ads.VideoController;
import com.syrovan.glitchvideo.glitchvideomaker.ads.MyNativeAdView;

// Video lifecycle callback
public class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    public VideoLifecycleCallback(final MyNativeAdView view) { }

    @Override
    public void a() {}
}
