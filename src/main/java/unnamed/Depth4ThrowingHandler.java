/*
 * Stateless zk2 singleton whose a always throws the result of jg0.f(one) and ignores two. Class
 * setup nests zv3.w over l05 four times, starting from ax4(1), with k65.d depths 2, 3 and 4.
 */
package unnamed;

public final class Depth4ThrowingHandler implements zk2 {
    public static final Depth4ThrowingHandler INSTANCE = new Depth4ThrowingHandler();

    static {
        Class<l05> level1 = l05.class;
        Class<l05> level2 = l05.class;
        Class<l05> level3 = l05.class;
        k65.e(zv3.w(l05.class, k65.d(zv3.w(level3, k65.d(zv3.w(level2, k65.d(zv3.w(level1, new ax4(1)), 2)), 3)), 4)));
    }

    @Override
    public void a(Object one, Object two) {
        throw jg0.f(one);
    }
}
