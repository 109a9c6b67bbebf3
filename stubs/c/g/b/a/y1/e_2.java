// Stand-in for ExoPlayer 2.12.0: Assertions.
package c.g.b.a.y1;

/**
 * State checks.
 */
public final class e_2 {
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
