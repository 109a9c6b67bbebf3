// Stand-in for ExoPlayer 2.12.0: DefaultExtractorsFactory.
package c.g.b.a.s1;

/**
 * MediaPlayer picks the extractor itself, so this factory holds nothing.
 */
public class f_2 {
}
