/*
 * Walks a list stored as a root trie of full 32-element blocks followed by a tail array,
 * delegating indices inside the root to a trie iterator and reading the rest straight from the
 * tail.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class TrieTailIterator extends ListIteratorBase {
    public final Object[] tail;
    public final TrieIterator trieIterator;

    public TrieTailIterator(Object[] root, Object[] tail, int startIndex, int size, int level) {
        super(startIndex, size);
        this.tail = tail;
        // Rounds size minus one down to a multiple of 32: size 70 gives 64 root elements and 6 in
        // the tail, while size 32 gives 0, leaving all in the tail.
        int rootSize = (size - 1) & -32;
        int rootIndex = RangesKt.coerceAtMost(startIndex, rootSize);
        trieIterator = new TrieIterator(root, rootIndex, rootSize, level);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ErrorUtils.throwNoSuchElement();
            return null;
        }
        TrieIterator iterator = trieIterator;
        if (iterator.hasNext()) {
            index++;
            return iterator.next();
        }
        int tailIndex = index++ - iterator.rootOffset;
        return tail[tailIndex];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            ErrorUtils.throwNoSuchElement();
            return null;
        }
        int current = index;
        TrieIterator iterator = trieIterator;
        int rootOffset = iterator.rootOffset;
        // An index past the root offset still lies in the tail, so stepping back reads the tail.
        if (current > rootOffset) {
            index = current - 1;
            return tail[index - rootOffset];
        }
        index = current - 1;
        return iterator.previous();
    }
}
