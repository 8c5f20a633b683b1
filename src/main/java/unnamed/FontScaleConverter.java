/*
 * Converts between sp and dp by interpolating over two parallel lookup tables. The constructor
 * requires equal, nonzero lengths, and equality, hashing and toString all use the table contents.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements UnitConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Mismatched or empty tables are rejected, so interpolation always has at least one point
        // in each table.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            CoreServiceHub.throwIllegalArgument("Array lengths must match and be nonzero");
            throw null;
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override // unnamed.UnitConverter
    public final float toDp(float f) {
        // toDp and toSp pass the same two tables to interpolate in opposite order.
        return Interpolation.interpolate(f, this.toDpValues, this.fromSpValues);
    }

    @Override // unnamed.UnitConverter
    public final float toSp(float f) {
        return Interpolation.interpolate(f, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && other instanceof FontScaleConverter) {
                FontScaleConverter converter = (FontScaleConverter) other;
                float[] otherFromSpValues = converter.fromSpValues;
                // Compares the arrays element by element, not by reference, so two converters
                // built from equal copies are equal.
                if (Arrays.equals(this.fromSpValues, otherFromSpValues) && Arrays.equals(this.toDpValues, converter.toDpValues)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(fromSp) + hash(toDp) from the array contents, which keeps it
        // consistent with equals.
        int i = Arrays.hashCode(this.fromSpValues) * 31;
        return Arrays.hashCode(this.toDpValues) + i;
    }

    public final String toString() {
        String fromSp = Arrays.toString(this.fromSpValues);
        fromSp.getClass();
        String toDp = Arrays.toString(this.toDpValues);
        toDp.getClass();
        return "FontScaleConverter{fromSpValues=" + fromSp + ", toDpValues=" + toDp + "}";
    }
}
