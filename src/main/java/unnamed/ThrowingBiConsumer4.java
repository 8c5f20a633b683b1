/*
 * Same as the other throwing sink, but registers a three-level nested ReflectedType descriptor.
 * accept always throws via unexpectedCall with its first argument.
 */
package unnamed;

public final class ThrowingBiConsumer4 implements EventSink {
    public static final ThrowingBiConsumer4 INSTANCE = new ThrowingBiConsumer4();

    // Registers the nested type descriptor when the class is loaded.
    static {
        TypeRegistry.register(TypeFactory.withArgument(ReflectedType.class,
                TypeRegistry.nest(TypeFactory.withArgument(ReflectedType.class,
                        TypeRegistry.nest(TypeFactory.withArgument(ReflectedType.class, new TypeArgument(1)), 2)), 3)));
    }

    @Override // unnamed.EventSink
    public final void accept(final Object p1, final Object p2) {
        throw ErrorFactory.unexpectedCall(p1);
    }
}
