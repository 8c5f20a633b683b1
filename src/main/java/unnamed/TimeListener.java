/*
 * Extends DensityAwareNode with one onTick callback that takes a long time value.
 */
package unnamed;

public interface TimeListener extends DensityAwareNode {
    void onTick(long nowMillis);
}
