/*
 * A view over a range of another dh1 list. It stores the source, a start offset and a length,
 * delegates d() to the source, and shifts each index by the offset before reading from the source.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends dh1 {
    public final transient int offset;
    public final transient int size;
    public final dh1 source;

    public SubList(dh1 list, int fromIndex, int size) {
        super();
        this.source = list;
        this.offset = fromIndex;
        this.size = size;
    }

    @Override
    public final Object[] d() {
        return this.source.d();
    }

    @Override
    public final int e() {
        // The end position is the source's start f() plus offset plus size; for example, a source
        // start of 2, offset 3 and size 4 gives 9, while f() gives 5.
        return this.source.f() + this.offset + this.size;
    }

    @Override
    public final int f() {
        return this.source.f() + this.offset;
    }

    @Override
    public final Object get(int index) {
        // sp5.f checks the index against this view's size before the offset is added, so the
        // bounds are the view's and not the source's.
        sp5.f(index, this.size);
        return this.source.get(index + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final dh1 subList(int fromIndex, int toIndex) {
        // Indices are checked against this view's size and then shifted by the offset, so the new
        // view is taken straight from the source and not nested inside this one.
        sp5.j(fromIndex, toIndex, this.size);
        int i = this.offset;
        return this.source.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
