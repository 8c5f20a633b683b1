/*
 * Watches pointer events forever and toggles visibleState according to whether the pointer sits
 * over the slider thumb.
 */
package unnamed

import kotlin.ranges.ClosedFloatingPointRange

internal class RangeStateSuspendLambda(
    private val dotSize: Int,
    private val trackLength: Int,
    private val progressState: RemoteValueState,
    private val range: ClosedFloatingPointRange<Float>,
    private val reversed: Boolean,
    private val visibleState: BooleanState,
) {

    suspend fun PointerInputScope.invoke() {
        while (true) {
            val event: PointerEvent = PointerInputScope.awaitPass(this)
            val last: GestureEvent = event.changes.last()
            // Event types 5 and 2, or a last change whose type is not 2, hide the thumb state
            // outright.
            if (event.eventType == 5.toByte() || event.eventType == 2.toByte() || last.type != 2) {
                val spring = thumbSpring
                visibleState.value = false
            } else {
                val radius: Float = dotSize / 2.0f
                val trackSpan = (trackLength - 2.0f * radius).coerceAtLeast(0.0f)
                // The touch radius is 1.22 × radius. Take dotSize 20, trackLength 200, range 0..1
                // and progress 0.25: radius is 10, the span is 180 and thumbX is 10 + 45 = 55, so
                // x from 42.8 to 67.2 counts as inside.
                val touchRadius: Float = 0.5f * radius + 0.72f * radius
                val position = last.position
                val progress =
                    (progressState.value as Number).toFloat()
                val valueRange: ClosedFloatingPointRange<Float> = range
                var fraction = (progress - valueRange.start) / (valueRange.endInclusive - valueRange.start)
                if (reversed) {
                    // When reversed, the fraction is mirrored so the thumb moves from the track's
                    // far end.
                    fraction = 1.0f - fraction
                }
                val thumbX = radius + trackSpan * fraction
                // The x coordinate is packed into the high 32 bits of the position
                val inThumb: Boolean =
                    Math.abs(Float.fromBits((position shr 32).toInt()) - thumbX) <= touchRadius
                val spring = thumbSpring
                // visibleState is written only when the hit result differs from its current value.
                if (visibleState.value != inThumb) {
                    visibleState.value = inThumb
                }
            }
        }
    }
}
