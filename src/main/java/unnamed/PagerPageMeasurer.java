/*
 * Measures one pager page as a PageMeasureResult. measurePage looks up the page's key and content
 * type in the ItemProvider and measures its placeables through the inherited measurePlaceables
 * with the given constraints. It then packs them with the layout direction, offsets, trailing
 * spacing and span layout. createItem is the ItemMeasurer hook; it ignores lane and span, so each
 * item is exactly one page.
 */
package unnamed;

import java.util.List;

public final class PagerPageMeasurer extends ItemMeasurer {
    public final LazyMeasureScope measureScope;
    public final int pageCount;
    public final int spacing;
    public final VerticalArrangement verticalArrangement;
    public final int crossAxisOffset;
    public final int mainAxisOffset;
    public final long itemSpacingPx;
    public final PageLayoutInfo pageLayoutInfo;
    public final ItemProvider itemProvider;
    public final LazyMeasureScope pagerMeasureScope;
    public final long constraintsValue;

    public PagerPageMeasurer(long l, ItemProvider itemProvider, LazyMeasureScope measureScope, int pageCount, int spacing, VerticalArrangement verticalArrangement, int crossAxisOffset, int mainAxisOffset, long itemSpacingPx, PageLayoutInfo pageLayoutInfo) {
        super((byte) 2);
        this.measureScope = measureScope;
        this.pageCount = pageCount;
        this.spacing = spacing;
        this.verticalArrangement = verticalArrangement;
        this.crossAxisOffset = crossAxisOffset;
        this.mainAxisOffset = mainAxisOffset;
        this.itemSpacingPx = itemSpacingPx;
        this.pageLayoutInfo = pageLayoutInfo;
        this.itemProvider = itemProvider;
        this.pagerMeasureScope = measureScope;
        // This field is built from the max width of l and Integer.MAX_VALUE. measurePage does not
        // read it; it uses its own constraints argument.
        this.constraintsValue = LayoutConstraints.create(0, ConstraintValues.maxWidth(l), 0, Integer.MAX_VALUE, 5);
    }

    public final PageMeasureResult measurePage(int pageIndex, long constraints) {
        ItemProvider itemProvider = this.itemProvider;
        Object key = itemProvider.getKey(pageIndex);
        Object contentType = itemProvider.content.getContentType(pageIndex);
        List list = measurePlaceables(pagerMeasureScope, pageIndex, constraints);
        // The last page gets no trailing spacing: with pageCount 5 and spacing 8, pages 0 to 3 get
        // 8 and page 4 gets 0.
        int afterSpacing = pageIndex == pageCount - 1 ? 0 : spacing;
        LayoutDirectionKind layoutDirection = measureScope.layoutScope.getLayoutDirection();
        SpanLayoutProvider spanLayout = pageLayoutInfo.spanLayout;
        return new PageMeasureResult(pageIndex, list, verticalArrangement, layoutDirection, crossAxisOffset, mainAxisOffset, afterSpacing, itemSpacingPx, key, contentType, spanLayout, constraints);
    }

    @Override
    public final MeasuredLayoutItem createItem(int index, int lane, int span, long constraints) {
        return measurePage(index, constraints);
    }
}
