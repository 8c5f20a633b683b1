/*
 * Abstract equivalence in which subclasses supply valuesEqual and hashOf. Static helpers give a
 * pager's main-axis length and rebuild a response with a no-content body.
 */
package unnamed;

public abstract class Equivalence {
    public static final Object LOCK = new Object();
    public static int refCount;
    public static boolean initialized;

    public Equivalence() {
    }

    public abstract boolean valuesEqual(Object first, Object second);

    public abstract int hashOf(Object object);

    public final boolean equivalent(Object a, Object b) {
        // An identical reference returns true first; a single null returns false, so valuesEqual
        // never receives null.
        return a == b ? true : (a != null && b != null ? this.valuesEqual(a, b) : false);
    }

    public static final float mainAxisLength(PagerState state) {
        if (state.k().e == Orientation.Horizontal) {
            return Float.intBitsToFloat((int) (state.o() >> 32));
        }
        // Reads the high 32 bits for a horizontal orientation and the low 32 bits otherwise.
        return Float.intBitsToFloat((int) (state.o() & 0xffffffffL));
    }

    public static final boolean isExhausted(PagerState state, float distance) {
        state.k().getClass();
        boolean positive = (state.p() ? -distance : mainAxisLength(state)) > 0.0F;
        return !positive;
    }

    public static final ca3 copyBodyMetadata(ca3 response) {
        response.getClass();
        ResponseBuilderState builder = response.v();
        ResponsePayload body = response.x;
        builder.body = new NoContentBody(body.contentType(), body.contentLength());
        return builder.build();
    }

    public Equivalence(int variant) {
    }
}
