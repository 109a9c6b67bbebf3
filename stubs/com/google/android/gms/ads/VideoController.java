// Stand-in for Google Mobile Ads' VideoController, members as the app's files call them:
// a() = hasVideoContent().
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** The stand-in's ads carry no video. */
    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // The callbacks are stored but never invoked, since no video plays.
        this.callbacks = callbacks;
    }

    /** a() = onVideoEnd(). */
    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
