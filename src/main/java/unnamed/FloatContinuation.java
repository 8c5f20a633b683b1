/*
 * Keeps the paused state of FloatAction.perform. Resuming stores the result, sets the top bit of
 * label, and calls perform again with 0 and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatContinuation extends ContinuationImpl {

    public float value;
    public Object result;
    public int label;
    public final FloatAction owner;

    public FloatContinuation(FloatAction owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(0.0f, this);
    }
}
