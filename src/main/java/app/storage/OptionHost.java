/*
 * Empty type that the option dialog listeners hold and then cast to their handler.
 */
package app.storage;

public interface OptionHost {
}
