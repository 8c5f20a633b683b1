/*
 * Singleton EventSink whose accept throws the exception built by BuilderAppendHelper.f from its
 * first argument, ignoring the second. Its static initializer registers a ThrowingFactory for
 * ThrowableType with ErrorRegistry when the class is first initialized.
 */
package unnamed;

public final class ThrowingConsumer22 implements EventSink {
    public static final ThrowingConsumer22 INSTANCE = new ThrowingConsumer22();

    static {
        ErrorRegistry.e(HashCombiner.w(ThrowableType.class, new ThrowingFactory(1)));
    }

    @Override // unnamed.EventSink
    public final void accept(Object p1, Object p2) {
        throw BuilderAppendHelper.f(p1);
    }
}
