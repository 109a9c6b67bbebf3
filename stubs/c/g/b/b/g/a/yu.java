// Stand-in for Google Mobile Ads' MobileAdsSettingManager: a = queued initialisation listeners,
// b = lock, c_4 = the SDK's settings service, d = initialising, e = initialised, g = status.
package c.g.b.b.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.g.b.b.a.y.b_2;
import c.g.b.b.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public final class yu {
    private static yu instance;

    public final List<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public Service c_4;
    public boolean d;
    public boolean e;
    public b_2 g;

    public static synchronized yu b() {
        if (instance == null) {
            instance = new yu();
        }
        return instance;
    }

    /** The initialisation status. */
    public b_2 a() {
        return g != null ? g : new vu(this);
    }

    /** The SDK version string. */
    public String c() {
        // Fixed here; the SDK returns its real version.
        return "0.0.0";
    }

    /** Binds the settings service. */
    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new Service();
        }
    }

    /**
     * The SDK's settings service: j2 = setInitializationListener, J2 = setAdapterCreator,
     * h() = initialize, j1 = the call that hands it an (empty) wrapped object. Initialising
     * completes at once: the listener is answered on the main looper.
     */
    public static final class Service {
        private xu listener;
        private w60 adapterCreator;

        public void j2(xu listener) throws RemoteException {
            this.listener = listener;
        }

        public void J2(w60 adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void h() throws RemoteException {
            final xu done = listener;
            if (done != null) {
                new Handler(Looper.getMainLooper()).post(done::a);
            }
        }

        public void j1(String adUnitId, c.g.b.b.e.b_2<?> wrapped) throws RemoteException {
        }
    }
}
