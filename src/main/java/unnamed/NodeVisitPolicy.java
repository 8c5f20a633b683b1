/*
 * Contract for matching nodes, ranking them and laying out and dropping drag events; accepts lets
 * every node through unless an implementer overrides it.
 */
package unnamed;

public interface NodeVisitPolicy {
    default boolean accepts(da2 node) {
        return true;
    }

    boolean matches(da2 value);

    int priority();

    void layout(ComposeNodeFactory nodeFactory, long constraints, DragEvent event,
                        int field, boolean disabled);

    boolean canDrop(DragEvent event, ComposeNodeFactory dropFactory);

    boolean isEnabled(ComposeNodeFactory dropFactory);
}
