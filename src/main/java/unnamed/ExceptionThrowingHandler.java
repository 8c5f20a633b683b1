/*
 * An event sink whose accept always throws, turning its first argument into a throwable and
 * ignoring the second.
 */
package unnamed;

public final class ExceptionThrowingHandler implements EventSink {
    public static final ExceptionThrowingHandler INSTANCE = new ExceptionThrowingHandler();

    static {
        Class<ErrorType> errorType1 = ErrorType.class;
        Class<ErrorType> errorType2 = ErrorType.class;
        Class<ErrorType> errorType3 = ErrorType.class;
        Class<ErrorType> errorType4 = ErrorType.class;
        Class<ErrorType> errorType5 = ErrorType.class;
        Class<ErrorType> errorType6 = ErrorType.class;
        // Links ErrorType.class seven times around ChainRoot(1), wrapping each inner link in
        // Registry.level with levels 2 up to 7, then installs the outermost link.
        Registry.install(HashCombiner.link(ErrorType.class,
                Registry.level(HashCombiner.link(errorType6,
                Registry.level(HashCombiner.link(errorType5,
                Registry.level(HashCombiner.link(errorType4, Registry.level(HashCombiner.link(errorType3, Registry.level(HashCombiner.link(errorType2, Registry.level(HashCombiner.link(errorType1, new ChainRoot(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw BuilderAppendHelper.asThrowable(obj);
    }
}
