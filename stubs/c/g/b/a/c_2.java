// Stand-in for ExoPlayer 2.12.0: the release-timeout event the player sends its listeners.
package c.g.b.a;

/**
 * Holds the event that tells a listener the player failed to release in time.
 */
public final class c_2 {
    public static final a0.b_2 a = listener -> listener.a(new IllegalStateException("Player release timed out."));
}
