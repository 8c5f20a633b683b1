/*
 * Wraps one of two composables from the Matrix configuration form as a three-argument function
 * taking a ColumnScope, a Composer and an Integer of change flags, passing the captured text and
 * state through.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;

import kotlin.jvm.functions.Function3;

public final class MatrixConfigLambda implements Function3 {
    public final byte kind;
    public final Holder state;
    public final String text;

    public MatrixConfigLambda(byte kind, Holder holder, String str) {
        this.kind = kind;
        this.text = str;
        this.state = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Kind 0 calls iconContent; every other value calls trailingIconContent.
        switch (kind) {
            case 0:
                return MatrixConfigFormKt.iconContent(this.text, this.state, columnScope, composer, intValue);
            default:
                return MatrixConfigFormKt.trailingIconContent(this.text, this.state, columnScope, composer, intValue);
        }
    }
}
