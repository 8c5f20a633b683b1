/*
 * Single-method contract that takes an rk1, packed long constraints, a maxLines count and a cp1,
 * and returns an int.
 */
package unnamed;

public interface LayoutMeasurer {

    int measure(rk1 paragraph, long widthInPxConstraints, int maxLines, cp1 layoutDirection);
}
