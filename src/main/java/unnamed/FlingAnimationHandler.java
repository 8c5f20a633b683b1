/*
 * Runs a fling through withContext on flingContext, executing a jk0 block built from the initial
 * velocity, this handler and the scope, and suspends the caller until that block finishes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public final class FlingAnimationHandler implements NestedFlingConsumer {

    public final d1 flingContext = f1.b;

    public wj0 animationSpec;

    public FlingAnimationHandler(wj0 animationSpec) {
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object performFling(yi3 scope, float initialVelocity, Continuation continuation) {
        return BuildersKt.withContext(this.flingContext, new jk0(initialVelocity, this, scope, null), continuation);
    }
}
