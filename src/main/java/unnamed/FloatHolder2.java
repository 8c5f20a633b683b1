/*
 * Wraps one float, where bit 0 of defaultsMask replaces the given value with 0.0f; DEFAULT uses
 * mask 3, so it holds 0.0f.
 */
package unnamed;

public final class FloatHolder2 {
    public static final FloatHolder2 DEFAULT = new FloatHolder2(0.0f, 3);
    public final float value;

    public FloatHolder2(float value, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            value = 0.0f;
        }
        this.value = value;
    }
}
