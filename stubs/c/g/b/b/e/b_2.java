// Stand-in for Google Play services' ObjectWrapper: wraps an object handed across the SDK's interfaces.
package c.g.b.b.e;

public final class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
