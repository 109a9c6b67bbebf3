// Stand-in for ExoPlayer 2.12.0: AnalyticsCollector.
package c.g.b.a.n1;

/**
 * Collects playback analytics; this stand-in's player has none.
 */
public class a_2 {
}
