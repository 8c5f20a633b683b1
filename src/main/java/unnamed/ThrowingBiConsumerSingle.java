/*
 * A shared sink whose accept throws what Strings.unexpected builds from its first argument.
 * Loading the class registers one MarkerType-tagged ChainNode nested once, at level 2.
 */
package unnamed;

public final class ThrowingBiConsumerSingle implements EventSink {
    public static final ThrowingBiConsumerSingle INSTANCE = new ThrowingBiConsumerSingle();

    static {
        EventSinkRegistry.register(CoreUtils.attach(MarkerType.class,
                EventSinkRegistry.nest(CoreUtils.attach(MarkerType.class, new ChainNode(1)), 2)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        throw Strings.unexpected(p1);
    }
}
