/*
 * Shared singleton EventSink whose accept always throws the error that ErrorSupport.errorFor
 * builds from the first argument; the second argument is ignored.
 */
package unnamed;

public final class ThrowingEventSinkA
implements EventSink {
    public static final ThrowingEventSinkA INSTANCE = new ThrowingEventSinkA();

    @Override
    public final void accept(Object object, Object object2) {
        throw ErrorSupport.errorFor(object);
    }

    static {
        HashMixer.finish(HashCombiner.combine(SinkTarget.class, HashMixer.mix(HashCombiner.combine(SinkTarget.class, HashMixer.mix(HashCombiner.combine(SinkTarget.class, new HashSeed(1)), 2)), 3)));
    }
}
