/*
 * Arrangement contract taking child sizes and an outPositions array; spacing defaults to 0.
 */
package unnamed;

public interface SpacingArrangement {
    void arrange(DensityScope density, int totalSize, int[] sizes, CoroutineScope2 scope, int[] outPositions);

    default float getSpacing() {
        return 0.0f;
    }
}
