// Stand-in for Google Mobile Ads' internal MediaContent of a native ad: a() = getVideoController.
package c.g.b.b.g.a;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public final class bv implements MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController a() {
        return videoController;
    }
}
