/*
 * Adapts a Choreographer frame callback to a suspended coroutine. When the frame arrives, it runs
 * the stored block with the frame time and resumes the continuation with the block's result.
 */
package unnamed;

import android.view.Choreographer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class FrameResumer implements Choreographer.FrameCallback {

    public final Function1 block;

    public final CancellableContinuationImpl continuation;

    public FrameResumer(CancellableContinuationImpl uiFrameContinuation, FrameClockOwner owner, Function1 block) {
        this.continuation = uiFrameContinuation;
        this.block = block;
    }

    /**
     * Any Throwable from the block, Errors included, is caught and delivered as a failed Result.
     * That way each doFrame call resumes the continuation exactly once, instead of throwing into
     * the Choreographer.
     */
    @Override
    public final void doFrame(long frameTimeNanos) {
        Object result;
        Function1 function1 = this.block;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(function1.invoke(Long.valueOf(frameTimeNanos)));
        } catch (Throwable th2) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th2));
        }
        this.continuation.resumeWith(result);
    }
}
