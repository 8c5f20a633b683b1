/*
 * Supplies one of the two int values in the source's state pair, boxed as a Float. classId 0 reads
 * the first value and any other byte reads the second.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FloatValueSupplier implements Function0 {
    public final byte classId;
    public final FloatSource source;

    public FloatValueSupplier(FloatSource floatSource, byte b) {
        this.classId = b;
        this.source = floatSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Float.valueOf(this.source.state.first.getInt());
            default:
                return Float.valueOf(this.source.state.second.getInt());
        }
    }
}
