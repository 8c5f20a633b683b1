/*
 * Wraps a measure result for a scrolling list, forwarding every m62 method to delegate and adding
 * the laid-out items, viewport bounds and scroll position. shift tries to apply a scroll delta to
 * the existing layout and returns a new instance with updated snapFraction, currentIndex and
 * canScrollBackward, or null when it cannot. packedSize combines the delegate's b() and a() into
 * one long.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollableItems implements m62 {
    public final List items;
    public final int beforeCount;
    public final int afterCount;
    public final int spacing;
    public final jp2 orientation;
    public final int viewportStart;
    public final int viewportEnd;
    public final int mainAxisOffset;
    public final r62 startItem;
    public final r62 endItem;
    public final float snapFraction;
    public final int currentIndex;
    public final boolean canScrollBackward;
    public final sd5 layoutInfo;
    public final m62 delegate;
    public final boolean isLocked;
    public final List headers;
    public final List footers;
    public final CoroutineScope scope;
    public final om0 animator;
    public final long constraints;

    public ScrollableItems(List items, int beforeCount, int afterCount, int spacing, jp2 orientation, int viewportStart, int viewportEnd, int mainAxisOffset, r62 startItem, r62 endItem, float snapFraction, int currentIndex, boolean canScrollBackward, sd5 layoutInfo, m62 delegate, boolean isLocked, List headers, List footers, CoroutineScope scope, om0 animator, long constraints) {
        this.items = items;
        this.beforeCount = beforeCount;
        this.afterCount = afterCount;
        this.spacing = spacing;
        this.orientation = orientation;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.mainAxisOffset = mainAxisOffset;
        this.startItem = startItem;
        this.endItem = endItem;
        this.snapFraction = snapFraction;
        this.currentIndex = currentIndex;
        this.canScrollBackward = canScrollBackward;
        this.layoutInfo = layoutInfo;
        this.delegate = delegate;
        this.isLocked = isLocked;
        this.headers = headers;
        this.footers = footers;
        this.scope = scope;
        this.animator = animator;
        this.constraints = constraints;
    }

    public ScrollableItems(List items, int beforeCount, int afterCount, int spacing, int viewportStart, int viewportEnd, int mainAxisOffset, sd5 layoutInfo, m62 delegate, CoroutineScope scope, om0 animator, long constraints) {
        // Fixes orientation to Horizontal and leaves startItem and endItem null, snapFraction and
        // currentIndex at 0, the instance unlocked, and headers and footers empty. Because
        // startItem is null, shift on such an instance always returns null.
        this(items, beforeCount, afterCount, spacing, jp2.Horizontal, viewportStart, viewportEnd, mainAxisOffset, null, null, 0.0f, 0, false, layoutInfo, delegate, false, CollectionsKt.emptyList(), CollectionsKt.emptyList(), scope, animator, constraints);
    }

    public final int a() {
        return this.delegate.a();
    }

    public final int b() {
        return this.delegate.b();
    }

    public final void c() {
        this.delegate.c();
    }

    public final Function1 d() {
        return this.delegate.d();
    }

    public final Function2 e() {
        return this.delegate.e();
    }

    public final Map f() {
        return this.delegate.f();
    }

    public final Function1 g() {
        return this.delegate.g();
    }

    // moves the laid-out items by delta without a new measure pass, or returns null if that is not possible
    public final ScrollableItems shift(int delta) {
        int totalItems = this.beforeCount + this.afterCount;
        if (!this.isLocked && !this.items.isEmpty() && this.startItem != null) {
            // The new index must stay between 0 and totalItems-1, where totalItems is beforeCount
            // plus afterCount; for example, index 3 with delta 5 gives -2, so nothing shifts.
            int i = this.currentIndex - delta;
            if (i >= 0 && i < totalItems) {
                float fShift = totalItems != 0 ? (float) delta / totalItems : 0.0f;
                // The delta is also spread over totalItems as a fraction. With snapFraction 0.1,
                // delta 2 and 10 items, the new value is -0.1 and is kept; delta 7 gives -0.6 and
                // fails the strict ±0.5 window below.
                float offset = this.snapFraction - fShift;
                if (this.endItem != null && !(offset >= 0.5f) && !(offset <= -0.5f)) {
                    List $this$first$iv = this.items;
                    r62 firstItem = (r62) CollectionsKt.first($this$first$iv);
                    r62 lastItem = (r62) CollectionsKt.last($this$first$iv);
                    // For a positive delta, the room at both ends (viewportStart minus the first
                    // j, viewportEnd minus the last j) must exceed delta. With 100−40 = 60 and
                    // 500−450 = 50, delta 20 fits but 50 does not. Negative deltas test the room
                    // measured from j plus totalItems against -delta.
                    boolean fits = delta < 0
                            ? Math.min(firstItem.j + totalItems - this.viewportStart, lastItem.j + totalItems - this.viewportEnd) > -delta
                            : Math.min(this.viewportStart - firstItem.j, this.viewportEnd - lastItem.j) > delta;
                    if (!fits) {
                        return null;
                    }
                    // a(delta) is called on the same item, header and footer objects that the
                    // returned instance shares, so the receiver's lists see it too. The fits check
                    // runs first, so nothing is touched when null is returned.
                    for (int i2 = 0; i2 < $this$first$iv.size(); i2++) {
                        ((r62) $this$first$iv.get(i2)).a(delta);
                    }
                    List headers = this.headers;
                    for (int i3 = 0; i3 < headers.size(); i3++) {
                        ((r62) headers.get(i3)).a(delta);
                    }
                    List footers = this.footers;
                    for (int i4 = 0; i4 < footers.size(); i4++) {
                        ((r62) footers.get(i4)).a(delta);
                    }
                    return new ScrollableItems(this.items, this.beforeCount, this.afterCount, this.spacing, this.orientation, this.viewportStart, this.viewportEnd, this.mainAxisOffset, this.startItem, this.endItem, offset, i, this.canScrollBackward || delta > 0, this.layoutInfo, this.delegate, this.isLocked, this.headers, this.footers, this.scope, this.animator, this.constraints);
                }
            }
        }
        return null;
    }

    public final long packedSize() {
        // b() fills the high 32 bits and a() the low 32, masked so a negative a() cannot overwrite
        // them; b 3 and a 5 give 0x0000000300000005.
        return (((long) this.delegate.b()) << 32) | (this.delegate.a() & 4294967295L);
    }
}
