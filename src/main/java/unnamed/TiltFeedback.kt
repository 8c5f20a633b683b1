/*
 * Turns a decoration offset into a DrawRangeState driven by a spring spec (damping 0.6, stiffness
 * 400); equality, hashing and toString depend only on that spec, because the tilt amount is a
 * fixed value.
 */
package unnamed

class TiltFeedback : Resolver {
    /**
     * Built per instance, so equality between instances relies on the spec's own equals.
     */
    val animationSpec: MotionSpec<Float> = SharedFlowFactory.spring(
        dampingRatio = 0.6F,
        stiffness = 400F
    )

    override fun resolve(localExhibitionState: Decoration): TimeSource2 {
        return DrawRangeState(
            offset = localExhibitionState,
            animationSpec
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TiltFeedback) return false

        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        // includes the hash of the fixed tilt amount 8.0
        return animationSpec.hashCode() - 553648128
    }

    override fun toString(): String {
        return "TiltFeedback(tiltAmount=8.0, animationSpec=$animationSpec)"
    }
}
