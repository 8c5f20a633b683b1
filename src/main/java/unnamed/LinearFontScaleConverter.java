/*
 * Converts a value by one fixed factor: a divides by fontScale and b multiplies by it, so b undoes
 * a. With fontScale 2, a(16) gives 8 and b(8) gives 16. A fontScale of 0 makes a return infinity,
 * or NaN for an input of 0.
 */
package unnamed;

public final class LinearFontScaleConverter implements f51 {
    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        this.fontScale = f;
    }

    @Override // unnamed.f51
    public final float a(float f) {
        return f / this.fontScale;
    }

    @Override // unnamed.f51
    public final float b(float f) {
        return f * this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LinearFontScaleConverter) {
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps
            // equals consistent with Float.hashCode.
            return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + this.fontScale + ")";
    }
}
