/*
 * Registers an encoder for the encoded message type when the class loads, and rejects every event
 * by throwing the failure built from the first argument.
 */
package unnamed;

public final class ThrowingEventSink implements EventSink {
    public static final ThrowingEventSink INSTANCE = new ThrowingEventSink();

    static {
        Class<EncodedMessage> type = EncodedMessage.class;
        EncoderRegistry.register(HashCombiner.combine(EncodedMessage.class, EncoderRegistry.withTag(HashCombiner.combine(type, new FieldTag(1)), 2)));
    }

    public ThrowingEventSink() {
    }

    @Override
    public final void accept(Object lhs, Object rhs) {
        throw BuilderAppendHelper.failureFor(lhs);
    }
}
