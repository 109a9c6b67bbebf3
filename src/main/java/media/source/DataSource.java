/*
 * Marker interface with no methods, plus a nested marker for error callbacks.
 */
package media.source;

public abstract interface DataSource
{
  public static abstract interface ErrorCallback
  {
  }
}
