/*
 * Builds an r23 for a value. Mode 0 passes kv5.y and true, and any other mode passes null and
 * false. Both set the third argument to whether the value is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RequestFactory extends o23 {
    public final byte mode;

    public RequestFactory(Function0 defaultProvider, byte mode) {
        // The default provider is kept by o23.
        super(defaultProvider);
        this.mode = mode;
    }

    @Override
    public final r23 a(Object value) {
        switch (this.mode) {
            case 0:
                return new r23(this, value, value == null, kv5.y, null, true);
            default:
                return new r23(this, value, value == null, null, null, false);
        }
    }
}
