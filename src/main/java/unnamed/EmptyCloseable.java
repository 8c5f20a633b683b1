/*
 * An AutoCloseable whose close() does nothing: the only constructor sets kind to 0, which returns
 * at once, and INSTANCE shares one such object.
 */
package unnamed;

public final class EmptyCloseable implements AutoCloseable {
    public static final Object EMPTY = null;
    public static final EmptyCloseable INSTANCE = new EmptyCloseable();
    public final byte kind;

    public EmptyCloseable() {
        kind = 0;
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
                return;
            default:
                throw null;
        }
    }

    private final void noOp() {
    }
}
