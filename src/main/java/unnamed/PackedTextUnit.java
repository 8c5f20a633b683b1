/*
 * Wraps a long that packs a float's bits in the low 32 bits and a unit selector in bits 32 to 39.
 * The selector indexes the scale table, and describe turns the scale into Unspecified, sp or em
 * text.
 */
package unnamed;

public final class PackedTextUnit {
    public static final UnitScale[] SCALES = {
            new UnitScale(0L),
            new UnitScale(4294967296L),
            new UnitScale(8589934592L)
    };
    public final long packedValue;

    public PackedTextUnit(long value) {
        this.packedValue = value;
    }

    public static final float rawValue(long packedValue) {
        // Reinterprets the low 32 bits as a float; for example, 0x41800000 in the low half gives
        // 16.0.
        return Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
    }

    public static final long scaleOf(long packedValue) {
        // Bits 32 to 39 give the index: 0x100000000 gives index 1 and scale 4294967296, and an
        // index above 2 throws ArrayIndexOutOfBoundsException.
        return SCALES[(int) ((packedValue & 0xFF00000000L) >>> 32)].bits;
    }

    public static final boolean isSame(long a, long b) {
        return a == b;
    }

    public static String describe(long value) {
        long scale = scaleOf(value);
        if (UnitScale.matches(scale, 0L)) {
            return "Unspecified";
        }
        if (UnitScale.matches(scale, 4294967296L)) {
            // For example, the packed value 0x141800000 has index 1 and prints as 16.0.sp.
            return rawValue(value) + ".sp";
        }
        if (UnitScale.matches(scale, 8589934592L)) {
            return rawValue(value) + ".em";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PackedTextUnit && this.packedValue == ((PackedTextUnit) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return describe(this.packedValue);
    }
}
