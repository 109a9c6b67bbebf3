// Stand-in for ExoPlayer 2.12.0: ExoPlayerLibraryInfo.
package c.g.b.a;

/**
 * The library's registered modules.
 */
public final class k0 {
    public static String c = "goog.exo.core";
}
