// Stand-in for ExoPlayer 2.12.0: VideoListener.
package c.g.b.a.b2;

/**
 * Hears the video's size (a), the surface's size (I) and the first rendered frame (b).
 */
public interface r {
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void I(int width, int height);

    void b();
}
