// Stand-in for ExoPlayer 2.12.0: Util.
package c.g.b.a.a2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The user-agent string, clamping and the device description.
 */
public final class z {
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static String t(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.12.0";
    }

    public static float g(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
