/*
 * Keeps a single theme resource ID in a shared static array.
 */
package app.res;

public final class ResourceIds {
    public static final int[] themeIds = {2130969651};
}
