/*
 * A pointer input handler that runs s24.d on the given scope with a gx built from enabled and
 * block. It returns the suspension marker when that call suspends and Unit when it completes.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public final class PointerSuspendHandler implements PointerInputEventHandler {

    public final boolean enabled;
    public final Function0 block;

    public PointerSuspendHandler(Function0 function0, boolean z) {
        this.enabled = z;
        this.block = function0;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(oy2 scope, Continuation continuation) {
        Object result = s24.d(scope, null, null, new gx(this.enabled, this.block, (byte) 1), continuation, 7);
        // Any result of s24.d that does not suspend is discarded and replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
