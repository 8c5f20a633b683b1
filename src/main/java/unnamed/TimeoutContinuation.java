/*
 * Carries the paused state of PointerInputScope.withTimeout, including a saved first argument. On
 * resume it stores the result, sets the top bit of label, and calls withTimeout again with 0, null
 * and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeoutContinuation extends ContinuationImpl {

    public Object firstArg;
    public Object result;
    public int label;
    public final PointerInputScope owner;

    public TimeoutContinuation(PointerInputScope owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withTimeout(0L, null, this);
    }
}
