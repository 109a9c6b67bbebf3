// Stand-in for ExoPlayer 2.12.0: WakeLockManager.
package c.g.b.a;

/**
 * The player holds no wake lock (ExoPlayer's default wake mode), so a() has none to update.
 */
public class l1 {
    public boolean d;

    public void a() {
    }
}
