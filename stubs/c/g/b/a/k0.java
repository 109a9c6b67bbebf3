// Stand-in for ExoPlayer 2.12.0: ExoPlayerLibraryInfo.
package c.g.b.a;

/**
 * The registered modules, logged on release: none here.
 */
public final class k0 {
    public static String c = "";
}
