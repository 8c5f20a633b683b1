/*
 * Factory keyed by a style id byte: equal ids give equal factories with equal hashes, and create
 * builds a WorkLogger for that id without using its argument.
 */
package unnamed;

public final class SchemeStyleFactory implements ShapeFactory {
    public final byte styleId;

    public SchemeStyleFactory(int i) {
        // The int is narrowed to a byte, so 300 becomes 44.
        this.styleId = (byte) i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SchemeStyleFactory) && ((SchemeStyleFactory) obj).styleId == this.styleId;
    }

    @Override
    public final int hashCode() {
        return this.styleId;
    }

    @Override
    public final TimedDelaySource create(ContextKey resources) {
        return new WorkLogger(this.styleId);
    }
}
