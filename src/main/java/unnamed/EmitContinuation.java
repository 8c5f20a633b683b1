/*
 * Holds the paused state of a suspended emit on EmittingCollector. When resumed, it stores the
 * result, sets the top bit of label, and calls owner.emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public FlowCollector collector;
    public final EmittingCollector owner;

    public EmitContinuation(EmittingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
