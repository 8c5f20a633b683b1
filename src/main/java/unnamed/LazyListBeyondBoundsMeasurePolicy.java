/*
 * Modifier node that measures its single child with the incoming constraints and decides whether a
 * lazy list has items beyond an index interval in a direction. measure builds its result from two
 * fields of the child placeable and a DrawActionInvoker wrapping that placeable.
 * hasItemsBeyondBounds first rejects a direction that runs across the list's orientation. It then
 * asks isReverseDirection which end of the interval to test, and for directions 3 and 4 that
 * answer depends on the owning layout node's layout direction.
 */
package unnamed;

public final class LazyListBeyondBoundsMeasurePolicy extends ModifierNode implements LayoutModifierNode, ModifierNodeTrait, ModifierNodeMarker {

    public static final LazyListCompanion Companion = new LazyListCompanion();
    public ItemCountProvider itemProvider;
    public LazyItemsState itemsState;
    public Orientation orientation;

    @Override
    public final MeasureResult measure(
            ImageFactory imageFactory,
            Measurable measurable,
            long constraints
    ) {
        Placeable measure = measurable.Y(constraints);
        return ImageFactory.createImageWithEmptyMapAndListener(
                imageFactory,
                measure.c,
                measure.e,
                new DrawActionInvoker(
                        measure,
                        (byte) 14
                )
        );
    }

    public final boolean hasItemsBeyondBounds(IndexInterval interval, int direction) {
        // 5 and 6 are vertical directions, 3 and 4 horizontal ones
        if (direction != 5 && direction != 6) {
            // Directions 1 and 2 are checked for either orientation; any other unknown value is
            // reported through throwIllegalState.
            if (direction != 3 && direction != 4) {
                if (direction != 1 && direction != 2) {
                    CoreServiceHub.throwIllegalState("Lazy list does not support beyond bounds layout for the specified direction");
                    return false;
                }
            } else if (this.orientation == Orientation.Vertical) {
                return false;
            }
        } else if (this.orientation == Orientation.Horizontal) {
            return false;
        }
        // Reverse directions test for items after interval.end (end 7 with 10 items: 7 < 9, so
        // true); forward directions test for items before interval.start.
        return isReverseDirection(direction) ? interval.end < this.itemProvider.getItemCount() - 1 : interval.start > 0;
    }

    public final boolean isReverseDirection(int direction) {
        if (direction == 1) return false;
        if (direction == 2) return true;
        if (direction == 5) return false;
        if (direction == 6) return true;
        int ordinal;
        switch (direction) {
            case 3:
                // For 3, layout-direction ordinal 0 means forward and 1 reverse; direction 4 maps
                // the two ordinals the other way.
                ordinal = DelegatableNodeHelper.requireLayoutNode(this).layoutDirection.ordinal();
                if (ordinal == 0) {
                    return false;
                }
                if (ordinal == 1) {
                    return true;
                }
                CoreServiceHub.throwNoWhenBranchMatched();
                return false;
            case 4:
                ordinal = DelegatableNodeHelper.requireLayoutNode(this).layoutDirection.ordinal();
                if (ordinal == 0) {
                    return true;
                }
                if (ordinal == 1) {
                    return false;
                }
                CoreServiceHub.throwNoWhenBranchMatched();
                return false;
            default:
                CoreServiceHub.throwIllegalState("Lazy list does not support beyond bounds layout for the specified direction");
                return false;
        }
    }
}
