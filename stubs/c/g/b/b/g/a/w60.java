// Stand-in for Google Mobile Ads' internal adapter creator, handed to the settings manager.
package c.g.b.b.g.a;

public final class w60 {
}
