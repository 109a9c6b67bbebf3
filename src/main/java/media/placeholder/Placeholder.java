/*
 * An empty class with no state; DataUriSource takes one as a constructor argument.
 */
package media.placeholder;

public class Placeholder
{
}
