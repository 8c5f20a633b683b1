/*
 * Contract for minimum intrinsic height and width, each in a density-only version and a version
 * that also takes a layout direction.
 */
package unnamed;

public interface IntrinsicSizing {
    int minIntrinsicHeight(DensityScope densityScope);

    int minHeight(DensityScope densityScope, LayoutDirection layoutDirection);

    int minIntrinsicWidth(DensityScope densityScope);

    int minWidth(DensityScope densityScope, LayoutDirection layoutDirection);
}
