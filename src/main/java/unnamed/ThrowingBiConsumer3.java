/*
 * Singleton EventSink whose accept never returns normally: it throws the failure built from the
 * first value and ignores the second.
 */
package unnamed;

public final class ThrowingBiConsumer3 implements EventSink {
    public static final ThrowingBiConsumer3 INSTANCE = new ThrowingBiConsumer3();

    // Builds the nested type description once when the class is loaded.
    static {
        Class<NodeType> first = NodeType.class;
        Class<NodeType> second = NodeType.class;
        Class<NodeType> third = NodeType.class;
        // Nesting levels 2, 3 and 4 are applied from the innermost wrap around the leaf outward,
        // and a final NodeType wrap is completed by finish.
        TypeLevels.finish(TypeNodes.wrap(NodeType.class, TypeLevels.nest(TypeNodes.wrap(third, TypeLevels.nest(TypeNodes.wrap(second, TypeLevels.nest(TypeNodes.wrap(first, new TypeLeaf(1)), 2)), 3)), 4)));
    }

    @Override // unnamed.EventSink
    public final void accept(Object value, Object other) {
        throw Strings.failure(value);
    }
}
