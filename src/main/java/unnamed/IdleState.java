/*
 * Provides one shared IdleState instance, a bi2 whose toString prints Idle().
 */
package unnamed;

public final class IdleState extends bi2 {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
