// Stand-in for ExoPlayer 2.12.0: ProgressiveMediaSource and its Factory (b_2).
package c.g.b.a.v1;

import android.net.Uri;

import c.g.b.a.s1.f_2;
import c.g.b.a.z1.s;

/**
 * A media source: the Uri the player plays.
 */
public class d0 {
    public final Uri uri;

    public d0(Uri uri) {
        this.uri = uri;
    }

    /** Makes a source for a Uri. */
    public static final class b_2 {
        /**
         * Both factories are ignored.
         */
        public b_2(s dataSourceFactory, f_2 extractorsFactory) {
        }

        public d0 a(Uri uri) {
            return new d0(uri);
        }
    }
}
