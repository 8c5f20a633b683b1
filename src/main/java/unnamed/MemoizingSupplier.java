/*
 * Calls the delegate supplier at most once and caches its result. Double-checked locking on the
 * volatile initialized flag keeps the lock off the path once the value exists. After the first
 * call, get drops the delegate reference, and toString then describes the cached value instead of
 * the delegate.
 */
package unnamed;

import java.util.Objects;

public final class MemoizingSupplier implements rz3 {
    public volatile rz3 delegate;
    public volatile boolean initialized;
    public Object value;

    @Override // unnamed.rz3
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    rz3 supplier = this.delegate;
                    // If the delegate is null before the first get, that call throws
                    // NullPointerException.
                    Objects.requireNonNull(supplier);
                    Object obj = supplier.get();
                    this.value = obj;
                    // initialized is written after value. That volatile write makes value visible
                    // to threads that read initialized as true and skip the lock.
                    this.initialized = true;
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            String valueText = String.valueOf(this.value);
            obj = ColorResolver.wrap("<supplier that returned ", valueText.length() + 25, valueText, ">");
        }
        String text = String.valueOf(obj);
        return ColorResolver.wrap("Suppliers.memoize(", text.length() + 19, text, ")");
    }
}
