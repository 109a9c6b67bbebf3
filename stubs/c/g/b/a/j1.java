// Stand-in for ExoPlayer 2.12.0: StreamVolumeManager.
package c.g.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * This stand-in follows no stream volume, so it registers no receiver (e) and starts released (i).
 */
public class j1 {
    public Context a;
    public BroadcastReceiver e;
    public boolean i = true;
}
