// Stand-in for Google Mobile Ads' internal mediation setup: a(context, appId) prepares mediation,
// of which the stand-in has none.
package c.g.b.b.g.a;

import android.content.Context;

public final class s60 {
    public static s60 b;

    public void a(Context context, String appId) {
    }
}
