/*
 * Pointer-input handler for a slider. Each call builds a new SliderGestureBlock from the captured
 * start and end values, position state, value range, direction and drag state, then runs it
 * through the scope's awaitPointerEvents.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderPointerInputHandler implements PointerInputEventHandler {
    public final int startValue;
    public final int endValue;
    public final SliderPositionState position;
    public final ClosedFloatingPointRange valueRange;
    public final boolean reverseDirection;
    public final MutableValueState dragState;

    public SliderPointerInputHandler(int startValue, int endValue, SliderPositionState position,
            ClosedFloatingPointRange valueRange, boolean reverseDirection, MutableValueState dragState) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.position = position;
        this.valueRange = valueRange;
        this.reverseDirection = reverseDirection;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        SliderGestureBlock block = new SliderGestureBlock(startValue, endValue, position, valueRange,
                reverseDirection, dragState, null);
        // The scope must actually be a SuspendingPointerNode, or the cast throws.
        Object result = ((SuspendingPointerNode) scope).awaitPointerEvents(block, continuation);
        // If the coroutine suspends, the COROUTINE_SUSPENDED marker is passed back unchanged so
        // the caller can resume later; a completed result is replaced with Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
