// Stand-in for ExoPlayer 2.12.0: ExoPlayerImplInternal, the internal player and its message handler.
package c.g.b.a;

/**
 * Runs on the thread that made the player (k); message 7 marks it released (z_2) and wakes
 * whoever waits for that.
 */
public class j0 {
    public boolean z_2;
    public final Thread k = Thread.currentThread();
    public final a_2 j = new a_2();

    /** Sends messages to the internal player. */
    public final class a_2 {
        public void b(int what) {
            synchronized (j0.this) {
                if (what == 7) {
                    z_2 = true;
                    j0.this.notifyAll();
                }
            }
        }
    }
}
