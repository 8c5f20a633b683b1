/*
 * Piecewise transfer curve. fromLinear uses slope 4.5 below 0.018 and 1.099 · v^0.45 − 0.099 above
 * it; toLinear inverts both pieces, using exponent 1/0.45.
 */
package unnamed;

public final class SrgbTransferFunction implements ColorTransferFunction {
    public static final SrgbTransferFunction INSTANCE = new SrgbTransferFunction();
    // Encoded value at the linear breakpoint 0.018.
    public static final double ENCODED_THRESHOLD = ComposeUiKt.signedPow(0.018d, 0.45d) * 1.099d - 0.099d;

    /**
     * The threshold is about 0.081, equal to 0.018 × 4.5, so the two pieces meet there.
     */
    @Override
    public final float toLinear(float v) {
        return v < ENCODED_THRESHOLD ? v / 4.5f : (float) ComposeUiKt.signedPow((v + 0.099d) / 1.099d, 2.2222222222222223d);
    }

    @Override
    public final float fromLinear(float v) {
        double d = v;
        return (float) (d < 0.018d ? d * 4.5d : (ComposeUiKt.signedPow(d, 0.45d) * 1.099d) - 0.099d);
    }
}
