package unnamed;

public abstract class SelectionHandleUtils {
    public static final SemanticsPropertyKey selectionHandleInfo = new SemanticsPropertyKey("SelectionHandleInfo");

    // Keeps the packed x and moves the packed y up by one.
    public static final long decrementPackedY(long j) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        return (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 4294967295L)) - 1.0f)) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32);
    }
}
