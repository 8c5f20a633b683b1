/*
 * Contract for an arrange step over two int arrays; spacing defaults to zero.
 */
package unnamed;

public interface Arrangement {
    default float getSpacing() {
        return 0.0f;
    }

    void arrange(DensityScope densityScope, int i, int[] iArr, int[] iArr2);
}
