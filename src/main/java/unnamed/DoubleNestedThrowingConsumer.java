package unnamed;

public final class DoubleNestedThrowingConsumer implements zk2 {
    public static final DoubleNestedThrowingConsumer INSTANCE;

    static {
        DoubleNestedThrowingConsumer doubleNestedThrowingConsumer;
        INSTANCE = doubleNestedThrowingConsumer = new DoubleNestedThrowingConsumer();
        // Runs once at class load and nests the wrapper twice, with levels 2 and 3. a always
        // throws.
        k65.e(zv3.w(l05.class, k65.d(zv3.w(l05.class, k65.d(zv3.w(l05.class, new ax4(1)), 2)), 3)));
    }

    @Override
    public void a(Object object, Object object2) {
        throw jg0.f(object);
    }
}
