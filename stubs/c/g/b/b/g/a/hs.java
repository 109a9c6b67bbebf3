// Stand-in for Google Mobile Ads' internal client singleton; c reads the feature flags.
package c.g.b.b.g.a;

public final class hs {
    public static final hs d = new hs();

    public final Flags c = new Flags();

    public static final class Flags {
        /** The flag's value: with no server to set flags, its default. */
        public <T> T a(cw<T> flag) {
            return flag.b;
        }
    }
}
