/*
 * Mutable record that pairs a fixed recompose scope with a count and a value, both of which can be
 * reassigned.
 */
package unnamed;

public final class StateHolder2 {
    public final RecomposeScope source;
    public int count;
    public Object value;

    public StateHolder2(RecomposeScope source, int count, Object value) {
        this.source = source;
        this.count = count;
        this.value = value;
    }
}
