// Stand-in for Google Mobile Ads' internal feature flag: a flag and its default value.
package c.g.b.b.g.a;

public final class cw<T> {
    public final T b;

    public cw(T defaultValue) {
        this.b = defaultValue;
    }
}
