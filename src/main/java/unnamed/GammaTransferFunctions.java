/*
 * A color transfer function defined by a single exponent: encode applies signedPow with gamma,
 * decode applies it with the reciprocal, and equality and hashing depend only on gamma.
 */
package unnamed;

public final class GammaTransferFunctions implements ColorTransferFunction {
    public final double gamma;

    public GammaTransferFunctions(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public final float encode(float f) {
        return (float) ComposeUiKt.signedPow(f, this.gamma);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GammaTransferFunctions)) {
            return false;
        }
        GammaTransferFunctions gammaTransferFunctions = (GammaTransferFunctions) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as distinct from -0.0, matching the
        // Double.hashCode used below.
        return Double.compare(this.gamma, gammaTransferFunctions.gamma) == 0;
    }

    @Override
    public final float decode(float f) {
        return (float) ComposeUiKt.signedPow(f, 1.0d / this.gamma);
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.gamma);
    }

    @Override
    public final String toString() {
        double d = this.gamma;
        StringBuilder sb = new StringBuilder("GammaTransferFunctions(gamma=");
        sb.append(d);
        sb.append(')');
        return sb.toString();
    }
}
