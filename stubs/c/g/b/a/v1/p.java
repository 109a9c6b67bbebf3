// Stand-in for ExoPlayer 2.12.0: ProgressiveMediaSource built from its parts.
package c.g.b.a.v1;

import android.net.Uri;

import c.g.b.a.s1.f_2;
import c.g.b.a.z1.s;
import c.g.b.a.z1.v;

/**
 * A media source for a Uri, made directly from its factories, load error policy, cache key,
 * loading interval and tag.
 */
public class p extends d0 {
    public p(Uri uri, s dataSourceFactory, f_2 extractorsFactory, v loadErrorHandlingPolicy, String customCacheKey,
             int continueLoadingCheckIntervalBytes, Object tag, Object other) {
        // Keeps only the Uri.
        super(uri);
    }
}
