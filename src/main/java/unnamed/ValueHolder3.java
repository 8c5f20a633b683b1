/*
 * Abstract base keeping one Object given at construction; the reference cannot be reassigned, and
 * null is accepted.
 */
package unnamed;

public abstract class ValueHolder3 {
    public final Object value;

    public ValueHolder3(Object value) {
        this.value = value;
    }
}
