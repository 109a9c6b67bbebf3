// Stand-in for ExoPlayer 2.12.0: Util.
package c.g.b.a.a2;

import android.content.Context;
import android.os.Build;

/**
 * The user-agent name (the name it is given), clamping and the device model.
 */
public final class z {
    public static final String e = Build.MODEL;

    /**
     * Name alone; ExoPlayer appends versions.
     */
    public static String t(Context context, String applicationName) {
        return applicationName;
    }

    public static float g(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
