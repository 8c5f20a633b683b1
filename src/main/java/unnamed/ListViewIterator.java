/*
 * Read-only bidirectional iterator over an IndexedList. It reads elements by position through
 * list.get and moves a cursor between 0 and the size captured at construction. add and set always
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ListViewIterator extends IteratorBase implements ListIterator {
    /**
     * Captured once, so later size changes to the list are not reflected in hasNext.
     */
    public final int size;
    /**
     * The cursor sits between elements: next reads at index and then advances, while previous
     * steps back and then reads.
     */
    public int index;
    public final IndexedList list;

    public ListViewIterator(IndexedList list, int index) {
        super((byte) 4);
        int size = list.size();
        // The start index is checked together with the list size before any field is set.
        SuspendUtils.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object elementAt(int position) {
        return list.get(position);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return elementAt(index++);
        }
        // Past the end, ErrorUtils.noSuchElement is called, and null is returned only if that call
        // comes back.
        ErrorUtils.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--index);
        }
        ErrorUtils.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // This is -1 when the cursor is at the start.
        return index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
