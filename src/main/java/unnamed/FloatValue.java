/*
 * Mutable holder for one float, read and written directly through value.
 */
package unnamed;

public final class FloatValue {
    public float value;
}
