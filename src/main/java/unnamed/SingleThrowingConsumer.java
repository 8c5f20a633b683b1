package unnamed;

public final class SingleThrowingConsumer implements zk2 {
    public static final SingleThrowingConsumer INSTANCE;

    static {
        SingleThrowingConsumer singleThrowingConsumer;
        INSTANCE = singleThrowingConsumer = new SingleThrowingConsumer();
        k65.e(zv3.w(l05.class, k65.d(zv3.w(l05.class, new ax4(1)), 2)));
    }

    /**
     * Always throws what jg0.f builds from the first argument; the second is ignored.
     */
    @Override
    public void a(Object object, Object object2) {
        throw jg0.f(object);
    }
}
