// Stand-in for Google Mobile Ads' internal main-thread handler.
package c.g.b.b.g.a;

import android.os.Handler;
import android.os.Looper;

public final class kg0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
