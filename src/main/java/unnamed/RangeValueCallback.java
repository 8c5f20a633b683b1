/*
 * Called with a range source, its start and end, a spec and a continuation.
 */
package unnamed;

public interface RangeValueCallback {

    Object onValuesChanged(RangeSource source, Float start, Float end, RangeSpec spec, RangeContinuation continuation);
}
