/*
 * Single shared event sink whose accept never returns normally: it throws the error that
 * BuilderAppendHelper builds for the target and ignores the context. The static block runs a fixed
 * hash chain over HandledType once, at class load.
 */
package unnamed;

public final class PanicOnCallHandler implements EventSink {
    public static final PanicOnCallHandler INSTANCE = new PanicOnCallHandler();

    static {
        HashMixer.finish(HashCombiner.combine(HandledType.class, HashMixer.mix(HashCombiner.combine(HandledType.class, HashMixer.mix(HashCombiner.combine(HandledType.class, HashMixer.mix(HashCombiner.combine(HandledType.class, HashMixer.mix(HashCombiner.combine(HandledType.class, HashMixer.mix(HashCombiner.combine(HandledType.class, new HashSeed(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object target, Object context) {
        throw BuilderAppendHelper.errorFor(target);
    }
}
