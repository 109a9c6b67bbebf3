// Stand-in for ExoPlayer 2.12.0: AudioBecomingNoisyManager.
package c.g.b.a;

/**
 * The player does not pause on noisy audio (ExoPlayer's default), so a(false) keeps it off.
 */
public class y {
    public void a(boolean enabled) {
    }
}
