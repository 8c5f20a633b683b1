/*
 * Contract for types that expose a single String through getValue.
 */
package unnamed;

public interface ValueHolder2 {
    String getValue();
}
