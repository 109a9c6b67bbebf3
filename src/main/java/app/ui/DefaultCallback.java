/*
 * One shared instance whose a method accepts an event and does nothing with it.
 */
package app.ui;

public final class DefaultCallback implements c.g.b.b.a.y.c_2 {
    public static final DefaultCallback instance = new DefaultCallback();

    @Override
    public final void a(c.g.b.b.a.y.b_2 aggregatedEvent) {
    }
}
