/*
 * Shared EventSink whose accept always throws whatever BuilderAppendHelper.f builds from the first
 * argument; n is ignored.
 */
package unnamed;

public final class ThrowingConsumer implements EventSink {

    public static final ThrowingConsumer instance = new ThrowingConsumer();

    static {
        Class<l05> fieldType = l05.class;
        k65.e(zv3.w(l05.class, k65.d(zv3.w(fieldType, new ax4(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object n) {
        throw BuilderAppendHelper.f(obj);
    }
}
