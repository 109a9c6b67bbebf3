// Stand-in for ExoPlayer 2.12.0: DefaultBandwidthMeter.
package c.g.b.a.z1;

import c.g.b.a.n1.a_2;

/**
 * Measures no bandwidth, so it keeps no listeners to remove (b).
 */
public class q {
    public void b(a_2 listener) {
    }
}
