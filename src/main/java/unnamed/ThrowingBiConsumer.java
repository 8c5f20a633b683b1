/*
 * A shared sink whose accept always throws the exception Strings.unexpected builds from its first
 * argument, ignoring the second. Loading the class registers a ChainNode tagged with MarkerType
 * and nested at levels 2 and 3.
 */
package unnamed;

public final class ThrowingBiConsumer implements EventSink {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        EventSinkRegistry.register(CoreUtils.attach(MarkerType.class,
                EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class,
                        EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class, new ChainNode(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        throw Strings.unexpected(p1);
    }
}
