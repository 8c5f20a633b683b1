/*
 * Singleton event sink whose accept converts its first argument into a throwable and throws it,
 * ignoring the second argument. Its static block makes a one-time registration call at class load.
 */
package unnamed;

public final class ErrorThrowingCallback implements EventSink {
    public static final ErrorThrowingCallback INSTANCE = new ErrorThrowingCallback();

    static {
        Lambdas.register(JsonValueSerializer.wrap(RegisteredType.class, Lambdas.bind(JsonValueSerializer.wrap(RegisteredType.class, new Priority(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Strings.toThrowable(obj);
    }
}
