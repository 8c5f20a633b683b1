/*
 * nj4 whose a ignores its argument and returns the factory's result, computed on the first call
 * and shared afterwards under a lock.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyResolver implements nj4 {
    public final Lazy value;

    public LazyResolver(Function0 factories) {
        this.value = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, factories);
    }

    public final Object a(zv2 chunks) {
        return this.value.getValue();
    }
}
