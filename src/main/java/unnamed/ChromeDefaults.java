/*
 * Exposes or3.Edge as the shared default edge constant.
 */
package unnamed;

public abstract class ChromeDefaults {
    public static final or3 defaultEdge = or3.Edge;
}
