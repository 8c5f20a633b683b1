/*
 * Double-typed flag value: b parses override text, c casts a stored object to Double, and d and e
 * read and write the volatile field, so a write is visible to every thread.
 */
package unnamed;

public final class DoubleValueHolder extends com.google.android.gms.internal.measurement.d {
    public volatile double value;

    public DoubleValueHolder(String name, fa1 initVal) {
        super(name, initVal);
    }

    @Override
    public final Object b(String rawOverride) {
        // Non-numeric text throws NumberFormatException.
        return Double.parseDouble(rawOverride);
    }

    @Override
    public final Object c(Object field) {
        return (Double) field;
    }

    @Override
    public final Object d() {
        return this.value;
    }

    @Override
    public final void e(Object value) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Double.
        this.value = ((Double) value).doubleValue();
    }
}
