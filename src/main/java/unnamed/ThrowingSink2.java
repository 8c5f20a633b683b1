package unnamed;

public final class ThrowingSink implements EventSink {
    public static final ThrowingSink INSTANCE;

    static {
        ThrowingSink throwingSink = new ThrowingSink();
        INSTANCE = throwingSink;
        k65.e(HashCombiner.w(l05.class, new ax4(1)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw BuilderAppendHelper.f(obj);
    }
}
