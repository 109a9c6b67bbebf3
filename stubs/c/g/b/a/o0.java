// Stand-in for ExoPlayer 2.12.0: MediaItem and its PlaybackProperties (d_2).
package c.g.b.a;

import android.net.Uri;

import java.util.List;

/**
 * A media item; only its playback properties are used.
 */
public final class o0 {

    /** The item's Uri (a) and tag (h). */
    public static final class d_2 {
        public final Uri a;
        public final Object h;

        public d_2(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, String customCacheKey,
                   List subtitles, Object adsConfiguration, Object tag, Object other) {
            // Keeps only Uri and tag.
            a = uri;
            h = tag;
        }
    }
}
