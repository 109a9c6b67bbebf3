// Stand-in for ExoPlayer 2.12.0: DefaultLoadErrorHandlingPolicy.
package c.g.b.a.z1;

/**
 * MediaPlayer handles load errors itself, so this policy holds nothing.
 */
public class v {
}
