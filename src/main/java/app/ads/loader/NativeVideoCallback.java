package app.ads.loader;

import com.google.android.gms.ads.VideoController;
import com.syrovan.glitchvideo.glitchvideomaker.ads.NativeAd;

// Video lifecycle callback for the native ad
public class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks {

    /**
     * Holds no state; the native ad argument is ignored and the single override is empty.
     */
    public NativeVideoCallback(NativeAd nativeAd) { }

    @Override
    public void a() { }
}
