/*
 * Provides a shared default snap position, an empty ScrollableItems with no pages and all sizes
 * zero, and pageOffset, which turns a page index into a non-negative offset.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScopeKt;

public abstract class PagerLayoutUtils {
    public static final SnapPositionSpec defaultSnapPosition = new SnapPositionSpec((byte) 1);
    public static final ScrollableItems emptyLayoutResult = new ScrollableItems(CollectionsKt.emptyList(), 0, 0, 0, 0, 0, 0, DefaultMeasureResult.INSTANCE, new PagerLambda((byte) 2), CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), defaultSnapPosition, LayoutConstraints.create(0, 0, 0, 0, 15));

    public static final long pageOffset(ScrollableItems items, int pageIndex) {
        int spacing = items.pageSpacing;
        // Each page takes pageSize plus spacing, and one spacing is taken back off. With pageSize
        // 100, spacing 10, index 3 and zero start offset and padding, offset is 320.
        long offset = (long) pageIndex * (items.pageSize + spacing) + -items.viewportStartOffset + items.beforeContentPadding - spacing;
        // The high 32 bits of the packed size are used for horizontal layouts, and the low 32 bits
        // otherwise.
        int viewport = (int) (items.orientation == LayoutOrientation.Horizontal ? items.viewportSize() >> 32 : items.viewportSize() & 0xffffffffL);
        items.snapPosition.getClass();
        // coerceIn(0, 0, viewport) is 0, so the whole viewport is subtracted: 320 with a 500
        // viewport gives -180, which is clamped to 0.
        return RangesKt.coerceAtLeast(offset - (viewport - RangesKt.coerceIn(0, 0, viewport)), 0L);
    }
}
