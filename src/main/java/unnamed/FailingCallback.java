/*
 * An event sink whose accept always throws what Strings.fail builds from the event, and it ignores
 * the metadata. The static block registers a probe binding when the class initializes.
 */
package unnamed;

public final class FailingCallback implements EventSink {
    public static final FailingCallback INSTANCE = new FailingCallback();

    @Override
    public final void accept(Object event, Object metadata) {
        throw Strings.fail(event);
    }

    static {
        Class<ProbeType> type = ProbeType.class;
        Probes.register(ClassBindings.bind(ProbeType.class, Probes.apply(ClassBindings.bind(type, new ProbeArg(1)), 2)));
    }
}
