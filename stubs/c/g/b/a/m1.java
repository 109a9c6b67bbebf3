// Stand-in for ExoPlayer 2.12.0: WifiLockManager.
package c.g.b.a;

/**
 * The player holds no wifi lock (ExoPlayer's default wake mode), so a() has none to update.
 */
public class m1 {
    public boolean d;

    public void a() {
    }
}
