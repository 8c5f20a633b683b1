/*
 * A shared sink that rejects every event: accept ignores its second argument and throws what
 * Strings.unexpected builds from the first. Loading the class registers a ChainNode tagged with
 * MarkerType and wrapped by nest at levels 2 through 5, each layer tagged again.
 */
package unnamed;

public final class ThrowingBiConsumerPair implements EventSink {
    public static final ThrowingBiConsumerPair INSTANCE = new ThrowingBiConsumerPair();

    static {
        EventSinkRegistry.register(CoreUtils.attach(MarkerType.class,
                EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class,
                        EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class,
                                EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class,
                                        EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class, new ChainNode(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        throw Strings.unexpected(p1);
    }
}
