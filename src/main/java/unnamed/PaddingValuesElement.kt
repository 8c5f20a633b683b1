/*
 * Converts the four paddings of a BoxScope into whole pixels with the given density. Start and end
 * are mapped onto left and right by layout direction: in Ltr, left is start and right is end; in
 * Rtl they swap.
 */
package unnamed

internal class PaddingValuesElement(
  val values: BoxScope,
) : IntrinsicSizing {

  override fun getTop(density: Density): Int {
    return density.roundToPx(values.calculateTopPadding())
  }

  override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
    return density.roundToPx(
      if (layoutDirection == LayoutDirection.Ltr) {
        values.calculateEndPadding(layoutDirection)
      } else {
        values.calculateStartPadding(layoutDirection)
      }
    )
  }

  override fun getBottom(density: Density): Int {
    return density.roundToPx(values.calculateBottomPadding())
  }

  override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
    return density.roundToPx(
      if (layoutDirection == LayoutDirection.Ltr) {
        values.calculateStartPadding(layoutDirection)
      } else {
        values.calculateEndPadding(layoutDirection)
      }
    )
  }

  /**
   * Equality and hash depend only on values, so two elements wrapping equal values are
   * interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaddingValuesElement) return false
    return other.values == values
  }

  override fun hashCode(): Int {
    return values.hashCode()
  }

  /**
   * Start and end are always reported as for Ltr, so this text does not reflect right-to-left
   * layouts.
   */
  override fun toString(): String {
    return "PaddingValues(" +
      "${values.calculateStartPadding(LayoutDirection.Ltr)}, " +
      "${values.calculateTopPadding()}, " +
      "${values.calculateEndPadding(LayoutDirection.Ltr)}, " +
      "${values.calculateBottomPadding()}" +
      ")"
  }
}
