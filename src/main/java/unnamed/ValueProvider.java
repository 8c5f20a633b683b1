/*
 * Single-method interface that supplies a PaintSource when provide is called.
 */
package unnamed;

public interface ValueProvider {
    PaintSource provide();
}
