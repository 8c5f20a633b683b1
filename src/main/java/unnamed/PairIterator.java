/*
 * Walks a flat array two slots at a time, turning each adjacent pair of elements into a PairEntry
 * tied to source.
 */
package unnamed;

public final class PairIterator extends ArrayIteratorBase {
    public final PairSource source;

    public PairIterator(PairSource source) {
        this.source = source;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int index = this.p;
        // Advances the position p by two before building the entry; the slots at index and index +
        // 1 must both exist, or the array access throws.
        this.p = index + 2;
        Object[] entries = this.c;
        return new PairEntry(this.source, entries[index], entries[index + 1]);
    }
}
