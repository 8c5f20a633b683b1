/*
 * Immutable holder that keeps one x24 reference in its source field.
 */
package unnamed;

public final class ResultHolder {
    public final x24 source;

    public ResultHolder(x24 source) {
        this.source = source;
    }
}
