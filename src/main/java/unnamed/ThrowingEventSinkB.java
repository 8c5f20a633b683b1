/*
 * Shared singleton EventSink: accept always throws the error ErrorSupport.errorFor builds from the
 * message argument, never using the second argument.
 */
package unnamed;

public final class ThrowingEventSinkB
implements EventSink {
    public static final ThrowingEventSinkB INSTANCE = new ThrowingEventSinkB();

    @Override
    public final void accept(Object message, Object obj) {
        throw ErrorSupport.errorFor(message);
    }

    static {
        HashMixer.finish(HashCombiner.combine(SinkTarget.class, HashMixer.mix(HashCombiner.combine(SinkTarget.class, HashMixer.mix(HashCombiner.combine(SinkTarget.class, new HashSeed(1)), 2)), 3)));
    }
}
