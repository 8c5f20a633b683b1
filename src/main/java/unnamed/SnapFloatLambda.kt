/*
 * Suspending snap step for a scroll. It finds the target position for the given value, and if the
 * current offset differs it either runs a decay animation toward the target through SnapCallback,
 * or settles directly and clears resetRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SnapFloatLambda(val owner: ScrollConfig, val velocity: Float, val animationSpec: AnimationSpec, val resetRef: Ref.FloatRef, val decaySpec: JobScheduler) : suspend (ScrollScopeReceiver, DragPointer, Any?) -> Unit {
    override suspend fun invoke(scope: ScrollScopeReceiver, source: DragPointer, value: Any?): Unit {
        val gk = source as FlingDecay
        val f = gk.finalPosition(value)
        if (f.isNaN()) {
            return
        } else {
            val ref = Ref.FloatRef()
            val w = owner
            val f1: Float = if (w.offset.currentValue().isNaN()) 0.0f else w.offset.currentValue()
            ref.element = f1
            if (f1 != f) {
                val x = velocity
                // Decay is tried only for a nonzero velocity that points at the target. For
                // example, offset 0, target 100 and velocity 500 qualify, while velocity -500
                // settles instead.
                if (!((f - f1) * x < 0.0f) && x != 0.0f) {
                    val c = DecayMath.computeTarget(decaySpec, f1, x)
                    // The animation runs only when the decayed end c reaches or passes the target
                    // in the direction of the velocity.
                    if (if (x > 0.0f) c >= f else c <= f) {
                        val cf = AnimationVectors.create(28, ref.element, x)
                        val b = SnapCallback(f, ref, scope, resetRef)
                        CoroutineUtils.runAnimation(cf, decaySpec, false, b)
                    } else {
                        EmptyValue.settle(owner, x, scope, gk, value, animationSpec)
                        resetRef.element = 0.0f
                    }
                } else {
                    EmptyValue.settle(owner, x, scope, gk, value, animationSpec)
                    resetRef.element = 0.0f
                }
            }
        }
        return Unit
    }
}
