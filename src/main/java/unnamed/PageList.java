/*
 * Splits the item total read from source.d.e into fixed-size pages and hands out aa0 page objects
 * that hold a start index and a list of za1 entries. loadPage caches the last list in items, and
 * pageIndexOf maps an item to its page. pageSize starts at 0 and must be positive before
 * pageIndexOf runs, because its integer division would throw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class PageList {
    public final tq1 source;
    public final ArrayList pages;
    public final ArrayList spans;
    public List items;
    public int pageOffset;
    public int pageSize;
    public int itemTotal;
    public int loadedCount;
    public int lastIndex;

    public PageList(tq1 source) {
        this.source = source;
        ArrayList pages = new ArrayList();
        pages.add(new pr1(0, 0));
        this.pages = pages;
        this.lastIndex = -1;
        this.spans = new ArrayList();
        this.items = CollectionsKt.emptyList();
    }

    public final int pageCount() {
        // For 45 items and pageSize 20, sqrt(2.25) is 1.5, which truncates to 1, and adding 1
        // gives 2.
        return (int) Math.sqrt((totalCount() * 1.0d) / this.pageSize) + 1;
    }

    public final aa0 loadPage(int index) {
        int start = index * this.pageSize;
        // With pageSize 20 and 45 items, page 2 starts at 40 and gets min(20, 5) = 5 entries. Page
        // 3 would give -15, which is clamped to 0.
        int count = RangesKt.coerceAtLeast(RangesKt.coerceAtMost(this.pageSize, totalCount() - start), 0);
        List list = this.items;
        // reuse the cached list while the page size stays the same
        if (count != list.size()) {
            ArrayList nextPage = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                nextPage.add(new za1(1L));
            }
            this.items = nextPage;
            list = nextPage;
        }
        aa0 page = new aa0();
        page.a = start;
        page.b = list;
        return page;
    }

    public final int pageIndexOf(int item) {
        if (totalCount() <= 0) {
            return 0;
        }
        if (item >= totalCount()) {
            bj1.a("ItemIndex > total count");
        }
        return item / this.pageSize;
    }

    public final int totalCount() {
        return this.source.d.e;
    }

    public final int sizeOf(int pageIndex) {
        xl1 page = this.source.d.c(pageIndex);
        // every item takes a single slot
        return (int) new za1(1L).a;
    }
}
