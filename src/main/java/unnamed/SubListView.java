/*
 * Window of length elements beginning at offset inside a delegate lu5, translating indices and
 * sharing the delegate's array from e().
 */
package unnamed;

public final class SubListView extends lu5 {
    public final lu5 delegate;
    public final transient int offset;
    public final transient int length;

    public SubListView(lu5 lu, int offset, int length) {
        super((byte) 2);
        this.delegate = lu;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Both bounds are added to the delegate's d(); with d() 2, offset 3 and length 4, d() gives 5
     * and c() gives 9.
     */
    public final int c() {
        return this.delegate.d() + this.offset + this.length;
    }

    public final int d() {
        return this.delegate.d() + this.offset;
    }

    public final Object[] e() {
        return this.delegate.e();
    }

    /**
     * The range is checked against length, shifted by offset and passed to the delegate, so a
     * nested view is created by the delegate rather than by wrapping this one.
     */
    public final lu5 subList(int fromIndex, int toIndex) {
        gk1.q(fromIndex, toIndex, this.length);
        int w2 = this.offset;
        return this.delegate.subList(fromIndex + w2, toIndex + w2);
    }

    public final Object get(int i) {
        gk1.p(i, this.length);
        return this.delegate.get(i + this.offset);
    }

    public final int size() {
        return this.length;
    }
}
