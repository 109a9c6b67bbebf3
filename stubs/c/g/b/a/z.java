// Stand-in for ExoPlayer 2.12.0: AudioFocusManager.
package c.g.b.a;

/**
 * The player never asks for audio focus (ExoPlayer's default), so a() has none to give up and the
 * volume multiplier (g) stays 1.
 */
public class z {
    public Object c_4;
    public float g = 1f;

    public void a() {
    }
}
