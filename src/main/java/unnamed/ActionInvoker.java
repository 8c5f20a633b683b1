/*
 * Turns a stored state and content lambda into a two-argument callback. It draws either handles or
 * content with the supplied composer and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final byte kind;
    public final CompositionState state;
    public final ComposableLambda3 content;

    public ActionInvoker(CompositionState compositionState, ComposableLambda3 composableLambda3, int flags, byte b) {
        this.kind = b;
        this.state = compositionState;
        this.content = composableLambda3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Kind 0 selects handle rendering and any other kind renders content. The Integer argument
        // is only null-checked through getClass, and both paths pass the same mixBits(57) value.
        switch (this.kind) {
            case 0:
                HandleLayoutKt.renderHandles(this.state, this.content, composer, WorkDatabaseUtils.mixBits(57));
                return Unit.INSTANCE;
            default:
                ColorMath2.renderContent(this.state, this.content, composer, WorkDatabaseUtils.mixBits(57));
                return Unit.INSTANCE;
        }
    }
}
