// Stand-in for Google Mobile Ads' internal InitializationStatus of the settings manager a.
package c.g.b.b.g.a;

import c.g.b.b.a.y.b_2;

public final class vu implements b_2 {
    public final yu a;

    public vu(yu a) {
        this.a = a;
    }
}
