package unnamed;

/**
 * An immutable 2D floating-point rectangle given by its left, top, right and bottom edges.
 */
public final class Rect2 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /** Constructs a rectangle from the given coordinates */
    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns true if the point packed into the given offset is inside the rectangle. The left and
     * top edges of the rectangle are considered to be inside, and the right and bottom edges are not.
     */
    public final boolean contains(long offset) {
        // offset packs x in the high 32 bits and y in the low 32 bits as raw float bits, so
        // 0x3F800000_40000000 is the point (1.0, 2.0).
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        // The non-short-circuit & evaluates every comparison. A NaN coordinate makes the result
        // false.
        return x >= left & x < right & y >= top & y < bottom;
    }

    /**
     * Returns a new rectangle with translateX added to the x components and translateY added to the
     * y components.
     */
    public final Rect2 translate(float translateX, float translateY) {
        return new Rect2(
                left + translateX, top + translateY, right + translateX, bottom + translateY);
    }

    /** Returns a new rectangle translated by the given offset. */
    public final Rect2 translateBy(long offset) {
        int x = (int) (offset >> 32);
        float left_ = left + Float.intBitsToFloat(x);
        int y = (int) (offset & 0xFFFFFFFFL);
        float top_ = top + Float.intBitsToFloat(y);
        float right_ = right + Float.intBitsToFloat(x);
        float bottom_ = bottom + Float.intBitsToFloat(y);
        return new Rect2(left_, top_, right_, bottom_);
    }

    /** Returns true if this rectangle has no area. */
    public final boolean isEmpty() {
        float left_ = left;
        float right_ = right;
        // An inverted rectangle (left > right) also counts as empty. A NaN edge makes its
        // comparison false.
        return left_ >= right_ | top >= bottom;
    }

    /**
     * Computes the intersection between this and [other].
     */
    public final Rect2 intersect(Rect2 other) {
        // There is no ordering check. Disjoint inputs give an inverted rectangle, so (0,0,1,1)
        // with (2,2,3,3) yields (2,2,1,1), which isEmpty reports as empty.
        return new Rect2(
                Math.max(left, other.left),
                Math.max(top, other.top),
                Math.min(right, other.right),
                Math.min(bottom, other.bottom));
    }

    /**
     * Returns true if this and [other] rectangle overlap.
     */
    public final boolean overlaps(Rect2 other) {
        float left_ = left;
        float right_ = right;
        // The comparisons are strict, so rectangles that only share an edge do not overlap.
        return left_ < other.right & other.left < right_ & top < other.bottom & other.top < bottom;
    }

    /** The width and height of this rectangle, packed into a long. */
    public final long size() {
        // An inverted rectangle gives a negative width or height.
        float size_x = right - left;
        float size_y = bottom - top;
        return (long) Float.floatToRawIntBits(size_x) << 32
                | (long) Float.floatToRawIntBits(size_y) & 0xFFFFFFFFL;
    }

    /**
     * The offset to the intersection of the top and left edges of this rectangle.
     */
    public final long topLeft() {
        // The mask keeps a negative top's sign extension from overwriting left in the high half.
        return (long) Float.floatToRawIntBits(left) << 32
                | (long) Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
    }

    /**
     * The offset to the center of the bottom edge of this rectangle.
     */
    public final long bottomCenter() {
        float right_ = right;
        float left_ = left;
        // For left 2, right 10 and bottom 5, this packs the point (6.0, 5.0).
        return (long) Float.floatToRawIntBits((right_ - left_) / 2.0f + left_) << 32
                | (long) Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL;
    }

    /**
     * The offset to the center of this rectangle.
     */
    public final long center() {
        float right_ = right;
        float left_ = left;
        float bottom_ = bottom;
        float top_ = top;
        return (long) Float.floatToRawIntBits((right_ - left_) / 2.0f + left_) << 32
                | (long) Float.floatToRawIntBits((bottom_ - top_) / 2.0f + top_) & 0xFFFFFFFFL;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Rect2)) return false;

        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(left, ((Rect2) other).left) != 0) return false;
        if (Float.compare(top, ((Rect2) other).top) != 0) return false;
        if (Float.compare(right, ((Rect2) other).right) != 0) return false;
        if (Float.compare(bottom, ((Rect2) other).bottom) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(left) * 31;
        result = jg0.b(top, result, 31);
        result = jg0.b(right, result, 31);
        return Float.hashCode(bottom) + result;
    }

    @Override
    public String toString() {
        return "Rect.fromLTRB(" + nq5.g(left) + ", "
                + nq5.g(top) + ", "
                + nq5.g(right) + ", "
                + nq5.g(bottom) + ")";
    }

    /** Copies the rectangle with a new right edge; bit 1 of mask keeps the original left edge. */
    public static Rect2 copy$default(Rect2 rect, float left, float right, int mask) {
        // When (mask & 1) is set, the passed left is ignored. top and bottom always come from
        // rect.
        if ((mask & 1) != 0) {
            left = rect.left;
        }
        float top = rect.top;
        return new Rect2(left, top, right, rect.bottom);
    }

    /**
     * isEmpty reports this as empty, because left equals right.
     */
    public static final Rect2 ZERO = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
}
