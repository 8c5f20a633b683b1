/*
 * Provides a read-only, fixed-size list view over one slot of each pair in an interleaved array.
 */
package unnamed;

public final class ImmutableArrayList extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient boolean hasOffset;
    public final transient int length;

    public ImmutableArrayList(final Object[] elements, final int n, final int length) {
        super((byte) 0);
        this.elements = elements;
        // Any nonzero n selects the odd slots; for example, with hasOffset true, get(2) reads
        // elements[5].
        this.hasOffset = (n != 0);
        this.length = length;
    }

    @Override
    public final Object get(final int n) {
        // The bounds check is against length, not against the array size, so length must not
        // exceed the number of pairs.
        SuspendUtils.checkElementIndex(n, this.length);
        // Elements are stored as interleaved pairs; hasOffset selects the second slot of each pair.
        final Object o = this.elements[(n << 1) + (this.hasOffset ? 1 : 0)];
        // Dereferencing the element makes a null slot fail here with NullPointerException instead
        // of being returned.
        o.getClass();
        return o;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
