package unnamed

/**
 * Suspend lambda that runs a fling from the current velocity towards the target
 * computed by the pointer, when that target is a number.
 */
class DragStopLambda(
    private val node: DraggableNode,
    private val threshold: Float,
    private val spec: AnimationSpec,
) {
    suspend operator fun invoke(event: DragEvent, pointer: DragPointer, delta: DragDelta) {
        val key = node.key
        // The pointer must be a FlingDecay; any other type throws ClassCastException.
        val decay = pointer as FlingDecay
        val target = decay.targetFor(delta)
        // A NaN target means no fling is run.
        if (!target.isNaN()) {
            // A NaN velocity makes the fling start from 0.
            val start = if (key.velocity.read().isNaN()) 0.0f else key.velocity.read()
            val signal = StopSignal(event, 1.toByte())
            CoroutineUtils.runFling(start, target, threshold, spec, signal)
        }
    }
}
