/*
 * A shared sink that never accepts an event, throwing the result of Strings.unexpected for its
 * first argument. Loading the class registers a ChainNode nested through levels 2, 3 and 4, with
 * each layer tagged with MarkerType.
 */
package unnamed;

public final class ThrowingBiConsumerTriple implements EventSink {
    public static final ThrowingBiConsumerTriple INSTANCE = new ThrowingBiConsumerTriple();

    static {
        EventSinkRegistry.register(CoreUtils.attach(MarkerType.class,
                EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class,
                        EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class,
                                EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class, new ChainNode(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        throw Strings.unexpected(p1);
    }
}
