/*
 * Pointer input handler for a b60 owner whose kind byte picks one of two gesture routines. Both
 * run as suspending calls on the given scope and continuation, building their callbacks around
 * owner.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerGestureHandler implements PointerInputEventHandler {

    public final byte kind;
    public final b60 owner;

    public PointerGestureHandler(b60 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(oy2 scope, Continuation continuation) {
        // kind 0 runs mr0.f with several callback objects tied to owner; every other value runs
        // s24.d with an a60 and a MultiplexFunction.
        switch (this.kind) {
            case 0: {
                SwitchedCallable switchedCallable = new SwitchedCallable(this.owner, (byte) 11);
                MessageTextLambda messageTextLambda = new MessageTextLambda(this.owner, (byte) 10);
                Object result = mr0.f(scope, new FunctionDispatcher((byte) 20), switchedCallable, new tj0((byte) 11), messageTextLambda, continuation);
                // COROUTINE_SUSPENDED is passed back so the caller suspends; any other completion
                // is reported as Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = s24.d(scope, null, new a60(this.owner, null), new MultiplexFunction(this.owner, (byte) 16), continuation, 3);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
