// Stand-in for Google Mobile Ads' internal flag registry. n3: whether initialisation is available
// in this session (on, so initialisation runs and answers its listeners).
package c.g.b.b.g.a;

import android.content.Context;

public final class kw {
    public static final cw<Boolean> n3 = new cw<>(Boolean.TRUE);

    /** Loads the flags for the context: the stand-in's flags keep their defaults. */
    public static void c(Context context) {
    }
}
