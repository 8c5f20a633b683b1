/*
 * A singleton sx4 subclass whose only own behavior is its fixed toString label.
 */
package unnamed;

public final class NoOpProvider extends sx4 {
    public static final NoOpProvider INSTANCE = new NoOpProvider();

    @Override
    public final String toString() {
        return "No-op Provider";
    }
}
