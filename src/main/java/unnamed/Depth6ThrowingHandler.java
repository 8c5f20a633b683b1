/*
 * Stateless zk2 singleton whose a throws the result of jg0.f(one) and never returns normally.
 */
package unnamed;

public final class Depth6ThrowingHandler implements zk2 {
    public static final Depth6ThrowingHandler INSTANCE = new Depth6ThrowingHandler();

    static {
        Class<l05> level1 = l05.class;
        Class<l05> level2 = l05.class;
        Class<l05> level3 = l05.class;
        Class<l05> level4 = l05.class;
        Class<l05> level5 = l05.class;
        // The chain is built inside out. ax4(1) is wrapped by zv3.w with l05, then by k65.d with
        // 2, and this repeats up to 6. The outermost zv3.w result goes to k65.e with no depth.
        k65.e(zv3.w(l05.class,
                k65.d(zv3.w(level5,
                k65.d(zv3.w(level4, k65.d(zv3.w(level3, k65.d(zv3.w(level2, k65.d(zv3.w(level1, new ax4(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public void a(Object one, Object two) {
        throw jg0.f(one);
    }
}
