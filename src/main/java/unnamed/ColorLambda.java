/*
 * Applies one of two updates to a captured we4 when invoked. Kind 0 writes state.a from a packed
 * pair, and any other kind passes a float from a PointerScope to state.b.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ColorLambda implements Function1 {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ we4 state;

    public /* synthetic */ ColorLambda(we4 state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        byte kind = this.kind;
        we4 state = this.state;
        switch (kind) {
            case 0:
                long packed = ((PackedIntPair) p1).a;
                // Takes the low 32 bits of packed as an int, subtracts state.d.g() and negates the
                // result; for example, low half 30 and g() 100 give state.a = -(30 - 100) = 70.
                state.a = -(((int) (packed & 4294967295L)) - state.d.g());
                return Unit.INSTANCE;
            default:
                // The value must be a Number, and its float form is what reaches state.b.
                Object value = ((PointerScope) p1).e.getValue();
                state.b(((Number) value).floatValue());
                return Unit.INSTANCE;
        }
    }
}
