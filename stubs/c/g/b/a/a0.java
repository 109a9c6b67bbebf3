// Stand-in for ExoPlayer 2.12.0: the Player interface, with its EventListener (a_2) and listener invocation (b_2).
package c.g.b.a;

/**
 * The player as the editor's preview loop sees it: seeking, in milliseconds.
 */
public interface a0 {

    void n(long positionMs);

    /** Hears player errors. */
    interface a_2 {
        void a(Exception error);
    }

    /** One event delivered to one listener. */
    interface b_2 {
        void a(a_2 listener);
    }
}
