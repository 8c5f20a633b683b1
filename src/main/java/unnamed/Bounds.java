/*
 * Holds a long range with an inclusive flag; merge builds a new range that spans both inputs and
 * leaves both inputs unchanged.
 */
package unnamed;

public final class Bounds {
    public final long lower;
    public final long upper;
    public final boolean inclusive;

    public Bounds(long lower, long upper, boolean inclusive) {
        this.lower = lower;
        this.upper = upper;
        this.inclusive = inclusive;
    }

    /**
     * The result is inclusive when either side is, and its lower end comes from DelayRequest.min;
     * for example, (3, 5, false) merged with (1, 4, true) gives upper 5 and inclusive true.
     */
    public final Bounds merge(Bounds other) {
        return new Bounds(DelayRequest.min(this.lower, other.lower),
                Math.max(this.upper, other.upper),
                this.inclusive || other.inclusive);
    }
}
