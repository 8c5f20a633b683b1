/*
 * Rectangle helpers that work in window coordinates and on packed offsets.
 */
package unnamed;

public abstract class GeometryUtils {
    // Packed offsets hold x in the high 32 bits and y in the low 32 bits.
    public static final Rect2 readRect(LayoutCoordinates layoutCoordinates) {
        // Takes the local bounds, maps the top-left and bottom-right corners to the window
        // separately, and builds the result from the two mapped corners.
        Rect2 bounds = BoundsCalculator.localBounds(layoutCoordinates, true);
        long topLeft = layoutCoordinates.localToWindow(bounds.topLeft());
        float right = bounds.right;
        float bottom = bounds.bottom;
        long bottomRight = layoutCoordinates.localToWindow((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        return new Rect2(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 0xffffffffL)),
                Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (bottomRight & 0xffffffffL)));
    }

    /**
     * Every edge is inclusive: with left 0 and right 10, x = 10 counts as inside, and the top and
     * bottom edges work the same way.
     */
    public static final boolean containsOffset(long j, Rect2 rect2) {
        float left = rect2.left;
        float right = rect2.right;
        float x = Float.intBitsToFloat((int) (j >> 32));
        if (left <= x && x <= right) {
            float top = rect2.top;
            float bottom = rect2.bottom;
            float y = Float.intBitsToFloat((int) (j & 0xffffffffL));
            if (top <= y && y <= bottom) {
                return true;
            }
        }
        return false;
    }
}
