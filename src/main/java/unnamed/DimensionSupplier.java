/*
 * Function0 that returns a density-dependent value chosen by kind. Kinds 0 and 3, and any unlisted
 * kind, give resolveDp(125); kind 2 gives resolveDp(56); kind 1 builds a DelayRequest from a
 * packed offset.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DimensionSupplier implements Function0 {
    public final byte kind;
    public final DensityScope density;

    public DimensionSupplier(DensityScope density, byte kind) {
        this.kind = kind;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.density.resolveDp(125.0F);
            case 1:
                {
                    // Horizontal offset in the upper 32 bits, zero vertical offset
                    long packed = (long) Float.floatToRawIntBits(
                            (this.density.dpToPx(80.0F) - this.density.dpToPx(56.0F)) / 2.0F) << 32;
                    return new DelayRequest(packed);
                }
            case 2:
                return this.density.resolveDp(56.0F);
            case 3:
                return this.density.resolveDp(125.0F);
            default:
                return this.density.resolveDp(125.0F);
        }
    }
}
