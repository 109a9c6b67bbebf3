// Stand-in for ExoPlayer 2.12.0: PlaybackInfo.
package c.g.b.a;

/**
 * The player's playback state (e: 1 idle, 3 ready, 4 ended), its loading period (b) and positions.
 */
public class w0 {
    public Object b;
    public int e = 1;
    public long n;
    public long o;
    public long p;

    private w0 copy() {
        w0 info = new w0();
        info.b = b;
        info.e = e;
        info.n = n;
        info.o = o;
        info.p = p;
        return info;
    }

    public w0 g(int state) {
        w0 info = copy();
        info.e = state;
        return info;
    }

    public w0 a(Object loadingPeriod) {
        w0 info = copy();
        info.b = loadingPeriod;
        return info;
    }
}
