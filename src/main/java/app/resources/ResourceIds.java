/*
 * Holds four fixed integer identifiers in a public static array.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] ids = {2130968775, 2130968776, 2130968777, 2130968778};
}
