// Stand-in for Google Mobile Ads' internal initialisation-complete listener: a() marks the settings
// manager initialised and answers every queued listener.
package c.g.b.b.g.a;

import c.g.b.b.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public final class xu {
    public final yu a;

    public xu(yu a) {
        this.a = a;
    }

    public void a() {
        List<c_2> listeners;
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            listeners = new ArrayList<>(a.a);
            a.a.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(a.a());
        }
    }
}
