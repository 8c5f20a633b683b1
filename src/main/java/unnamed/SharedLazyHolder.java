/*
 * Holds one process-wide lazy value, computed on first access by a ResourceSupplier of kind 26.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SharedLazyHolder {
    public static final Lazy sharedLazy = LazyKt.lazy(new ResourceSupplier((byte) 26));
}
