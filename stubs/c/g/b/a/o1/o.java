// Stand-in for ExoPlayer 2.12.0: AudioListener.
package c.g.b.a.o1;

/**
 * Hears the player's volume change.
 */
public interface o {
    void x(float volume);
}
