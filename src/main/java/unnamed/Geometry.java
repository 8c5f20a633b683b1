/*
 * Float helpers for 2D offsets packed into longs by t11.a: interpolation, unit-length direction,
 * angle wrapping and a point at a given radius and angle.
 */
package unnamed;

public abstract class Geometry {
    /**
     * The point (0.0, 0.0) packed into a long.
     */
    public static final long zeroOffset = t11.a(0.0f, 0.0f);

    /** Represents PI for use with trigonometric calculations.
     */
    public static final float PI = (float) Math.PI;

    public static final float lerp(float start, float stop, float fraction) {
        // A fraction of 0 gives start and 1 gives stop; for example, lerp(2, 6, 0.25) = 1.5 + 1.5
        // = 3.
        return start * (1.0f - fraction) + stop * fraction;
    }

    public static final long normalizedOffset(float x, float y) {
        float size = (float) Math.sqrt((x * x) + (y * y));
        // A zero-length input cannot be scaled, so it goes to tx0.p and yields 0L if that call
        // returns. For example, (3, 4) has length 5 and gives (0.6, 0.8).
        if (size > 0.0f) {
            return t11.a(x / size, y / size);
        }

        tx0.p("Required distance greater than zero");
        return 0L;
    }

    public static final float wrapUnit(float angle) {
        // Keeps only the fractional part, shifted up for negative input; for example, -0.25 % 1 is
        // -0.25, and adding 1 then taking % 1 gives 0.75.
        return ((angle % 1) + 1) % 1;
    }

    /**
     * The angle is read in radians by Math.cos and Math.sin; the unit direction is passed with
     * radius through jp5.m, and that result is passed with zeroOffset through jp5.k.
     */
    public static long fromAngle(float radius, float angle) {
        return jp5.k(
                jp5.m(
                        t11.a((float) Math.cos(angle), (float) Math.sin(angle)),
                        radius),
                zeroOffset);
    }

}
