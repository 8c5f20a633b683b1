/*
 * Singleton EventSink that never completes normally: accept ignores the context and throws
 * whatever Strings.errorFor returns for the event. Loading the class also builds descriptors for
 * ReportEvent, using tag 1 and index 2.
 */
package unnamed;

public final class ThrowingConsumer2 implements EventSink {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    // field descriptors for ReportEvent
    static {
        Class<ReportEvent> eventClass = ReportEvent.class;
        FieldDescriptors.build(StringBuilderUtils.annotate(ReportEvent.class, FieldDescriptors.withIndex(StringBuilderUtils.annotate(eventClass, new FieldTag(1)), 2)));
    }

    @Override // unnamed.EventSink
    public final void accept(Object event, Object context) {
        throw Strings.errorFor(event);
    }
}
