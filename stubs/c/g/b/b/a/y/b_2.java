// Stand-in for Google Mobile Ads' InitializationStatus: what initialisation reports to its listeners.
package c.g.b.b.a.y;

public interface b_2 {
}
