/*
 * Two distinct PlaceholderKind instances, primary and secondary; the class has no state.
 */
package unnamed;

public final class PlaceholderSingletons implements PlaceholderKind {
    public static final PlaceholderSingletons primary = new PlaceholderSingletons();
    public static final PlaceholderSingletons secondary = new PlaceholderSingletons();
}
