/*
 * Measures the default display once, at construction, and stores its pixel width and height in
 * size. The status bar height is also read from the platform "status_bar_height" dimension, but
 * only when the activity window lacks the fullscreen flag.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayInfo {
    public Point size;

    public DisplayInfo(Context context) {
        size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        size = new Point(width, height);
        int notificationBarHeight = 0;
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        int mFlags
                = ((Activity) context).getWindow().getAttributes().flags;
        if ((mFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // getIdentifier returns 0 when the resource is missing, which leaves the height at 0.
            if (resourceId > 0) {
                notificationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
    }
}
