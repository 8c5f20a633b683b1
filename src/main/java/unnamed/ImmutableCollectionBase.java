/*
 * An abstract read-only collection: add, addAll, clear, remove, removeAll and retainAll are final
 * and each throws UnsupportedOperationException, while subclasses supply size and copyElementsTo.
 * Both toArray overloads end in the typed one. That method either copies the range getStart to
 * getEnd out of getBackingArray, or sizes the caller's array and has copyElementsTo fill it.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY_ZERO = new Object[0];
    public static final Object[] EMPTY_ARRAY_ONE = new Object[0];
    public static final Object[] EMPTY_ARRAY_DEFAULT = new Object[0];
    /**
     * Set once per instance; toArray() uses it only to pick which zero-length seed array to pass,
     * and all three seeds have length 0.
     */
    public final byte variant;

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Must write all size() elements into array from index 0; toArray(Object[]) ensures the array
     * has at least size() slots before calling and ignores the returned int.
     */
    public abstract int copyElementsTo(Object[] array);

    public Object[] getBackingArray() {
        byte variant = this.variant;
        // Returns null here, so toArray fills the array through copyElementsTo. A subclass takes
        // the range-copy path only by returning an array here and overriding getStart and getEnd,
        // which otherwise throw.
        return null;
    }

    public int getEnd() {
        throw new UnsupportedOperationException();
    }

    public int getStart() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        switch (variant) {
            case 0:
                return toArray(EMPTY_ARRAY_ZERO);
            case 1:
                return toArray(EMPTY_ARRAY_ONE);
            default:
                return toArray(EMPTY_ARRAY_DEFAULT);
        }
    }

    public ImmutableCollectionBase(byte variant) {
        super();
        this.variant = variant;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] array) {
        // A null array throws NullPointerException here, before size() is called.
        array.getClass();
        int size = size();
        int length = array.length;
        if (length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, getStart(), getEnd(), array.getClass());
            }
            // a fresh array of the caller's component type
            if (length != 0) {
                array = Arrays.copyOf(array, 0);
            }
            // Example: a 3-slot String[] with 5 elements is cut to length 0, grown to 5 slots,
            // then filled by copyElementsTo.
            array = Arrays.copyOf(array, size);
        } else if (length > size) {
            // Example: an 8-slot array holding 5 elements gets null at index 5 to mark the end;
            // slots 6 and 7 keep whatever they held.
            array[size] = null;
        }
        copyElementsTo(array);
        return array;
    }
}
