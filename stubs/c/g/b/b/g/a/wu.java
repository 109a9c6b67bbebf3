// Stand-in for Google Mobile Ads' internal task that answers an initialisation listener with the
// settings manager's status g.
package c.g.b.b.g.a;

import c.g.b.b.a.y.c_2;

public final class wu implements Runnable {
    public final yu a;
    public final c_2 b;

    public wu(yu a, c_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
