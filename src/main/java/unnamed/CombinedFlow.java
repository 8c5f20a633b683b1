/*
 * Combines the stored flows through kotlinx's combineInternal, with FlowArrayLambda building the
 * value array and FirstNonDefaultEmitter as the transform. collect returns COROUTINE_SUSPENDED
 * while combining suspends and Unit once it finishes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {

    /**
     * Used exactly as passed in; the constructor does not copy the array.
     */
    public final Flow[] flows;

    public CombinedFlow(Flow[] flowArr) {
        this.flows = flowArr;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow[] flowArr = this.flows;
        Object result = CombineKt.combineInternal(flowCollector, flowArr, new FlowArrayLambda(flowArr, (byte) 2), new FirstNonDefaultEmitter(3, null), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
