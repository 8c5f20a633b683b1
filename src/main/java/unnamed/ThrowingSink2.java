/*
 * Provides one EventSink instance whose accept always throws.
 */
package unnamed;

public final class ThrowingSink2 implements EventSink {
    public static final ThrowingSink2 INSTANCE;

    static {
        ThrowingSink2 throwingSink = new ThrowingSink2();
        INSTANCE = throwingSink;
        // Class initialization also passes to k65.e an entry that HashCombiner.w builds from
        // l05.class and an ax4.
        k65.e(HashCombiner.w(l05.class, new ax4(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Throws the exception built by BuilderAppendHelper.f from the first argument; obj2 is
        // ignored.
        throw BuilderAppendHelper.f(obj);
    }
}
