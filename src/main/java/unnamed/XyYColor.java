/*
 * Chromaticity point in CIE xyY with the luminance Y fixed at 1.0. computeZ applies Z = (1 − x −
 * y)·Y / y; for example, x = 0.25 and y = 0.5 give 0.25 / 0.5 = 0.5. Equality compares x, y and Y
 * with Float.compare.
 */
package unnamed;

public final class XyYColor {
    public final float x;
    public final float y;
    public final float luminance;

    public XyYColor(Double x, Double y) {
        Number number = 1.0;

        // Unboxing a null Double throws NullPointerException; the double values are narrowed to
        // float.
        this.x = x.floatValue();
        this.y = y.floatValue();
        this.luminance = number.floatValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof XyYColor)) {
            return false;
        }
        XyYColor that = (XyYColor) other;
        if (Float.compare(this.x, that.x) != 0) {
            return false;
        } else if (Float.compare(this.y, that.y) != 0) {
            return false;
        }
        return Float.compare(this.luminance, that.luminance) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash mixes x, y and luminance, so equal colours hash alike.
        int result = Float.hashCode(this.x);
        result = BuilderAppendHelper.combineHash(this.y, result * 31, 31);
        return Float.hashCode(this.luminance) + result;
    }

    @Override
    public final String toString() {
        return "xyY(x=" + this.x + ", y=" + this.y + ", Y=" + this.luminance + ")";
    }

    public final float computeZ() {
        // A y of 0 gives Infinity or NaN through float division rather than an exception.
        return ((1.0f - this.x) - this.y) * this.luminance / this.y;
    }
}
