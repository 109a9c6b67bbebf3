// Stand-in for ExoPlayer 2.12.0: ExoPlayerImpl, the player core that the editor's release code reads.
package c.g.b.a;

import android.os.Handler;
import android.os.Looper;

import c.g.b.a.z1.q;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's internal player, listeners, event handler, analytics and playback info.
 */
public class h0 {
    public final j0 g = new j0();
    public final CopyOnWriteArrayList<a0.a_2> i = new CopyOnWriteArrayList<>();
    public final Handler e = new Handler(Looper.getMainLooper());
    public c.g.b.a.n1.a_2 o;
    public final q q = new q();
    public w0 x = new w0();

    public void u(Runnable notification) {
        notification.run();
    }

    public static void s(CopyOnWriteArrayList<a0.a_2> listeners, a0.b_2 event) {
        for (a0.a_2 listener : listeners) {
            event.a(listener);
        }
    }
}
