package unnamed

import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.CoroutineScope

/**
 * Maps the x coordinate of a drag position to a value in [valueRange] and publishes it.
 */
class FloatRangeAnimationLambda(
    private val reversed: Boolean,
    private val onValueChange: (Float) -> Float,
    private val result: AnimationResult,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val targetValue: Float,
    private val runningState: BooleanState,
    private val progressState: LoadCallback,
    private val startState: IntStateValue,
    private val endState: IntStateValue,
    private val callbackState: BooleanState,
) {
    suspend operator fun invoke(scope: CoroutineScope, frameTime: DelayRequest) {
        val spring = SliderGeometry.thumbSpring
        runningState.value = true
        // The x coordinate is packed into the upper 32 bits
        (progressState as FloatStateHolder).update(Float.fromBits((frameTime.frameTime shr 32).toInt()))

        // Calculate user value
        val newPosition = SliderGeometry.positionToFraction(
            Float.fromBits((frameTime.frameTime shr 32).toInt()),
            (startState as FloatStateSource).value,
            (endState as FloatStateSource).value,
        )
        // Mirrored when reversed, so a fraction of 0.25 becomes 0.75.
        val rtlAwarePositionFraction = if (reversed) 1f - newPosition else newPosition
        // The stop check compares with == and no tolerance. isAtEnd holds only if this returns
        // exactly a range end that also equals targetValue.
        val newValue = onValueChange(rtlAwarePositionFraction)
        (callbackState.value as (Float) -> Any?).invoke(newValue)

        // Check stop condition
        result.isAtEnd = (newValue == valueRange.start ||
            newValue == valueRange.endInclusive) &&
            targetValue == newValue
        result.value = newValue
    }
}
