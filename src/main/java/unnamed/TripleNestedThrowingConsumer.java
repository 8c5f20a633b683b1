package unnamed;

public final class TripleNestedThrowingConsumer implements zk2 {
    public static final TripleNestedThrowingConsumer INSTANCE;

    static {
        TripleNestedThrowingConsumer tripleNestedThrowingConsumer;
        INSTANCE = tripleNestedThrowingConsumer = new TripleNestedThrowingConsumer();
        // Runs once at class load and nests the wrapper four times, with levels 2 to 5. a always
        // throws.
        k65.e(zv3.w(l05.class, k65.d(zv3.w(l05.class, k65.d(zv3.w(l05.class, k65.d(zv3.w(l05.class, k65.d(zv3.w(l05.class, new ax4(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void a(Object object, Object object2) {
        throw jg0.f(object);
    }
}
