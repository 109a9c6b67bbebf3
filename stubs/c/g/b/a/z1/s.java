// Stand-in for ExoPlayer 2.12.0: DefaultDataSourceFactory.
package c.g.b.a.z1;

import android.content.Context;

/**
 * MediaPlayer reads the source itself, so this factory holds nothing.
 */
public class s {
    public s(Context context, String userAgent) {
    }
}
