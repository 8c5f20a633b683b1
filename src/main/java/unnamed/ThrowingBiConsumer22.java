/*
 * A shared stateless EventSink whose accept always throws the error that unexpectedCall builds
 * from the first argument. Loading the class registers a four-level nested ReflectedType
 * descriptor.
 */
package unnamed;

public final class ThrowingBiConsumer22 implements EventSink {
    public static final ThrowingBiConsumer22 INSTANCE = new ThrowingBiConsumer22();

    // Registers the nested type descriptor when the class is loaded.
    static {
        TypeRegistry.register(TypeFactory.withArgument(ReflectedType.class,
                TypeRegistry.nest(TypeFactory.withArgument(ReflectedType.class,
                        TypeRegistry.nest(TypeFactory.withArgument(ReflectedType.class,
                                TypeRegistry.nest(TypeFactory.withArgument(ReflectedType.class, new TypeArgument(1)), 2)), 3)), 4)));
    }

    @Override // unnamed.EventSink
    public final void accept(final Object p1, final Object p2) {
        // The second argument is never used.
        throw ErrorFactory.unexpectedCall(p1);
    }
}
