/*
 * Drives a swipe offset from nested scrolling. Scrolls from source 1 move the offset through
 * deltaTransform and report each result to deltaChannel and onDelta. Flings hand their velocity to
 * onOffsetChanged while the offset is above zero. Only the low 32-bit Float of each packed Long is
 * read. hasStarted and isAllowed are decided on the first post-scroll and handed to
 * resetRefreshFlags after each fling.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class SwipeNestedScrollConnection(
    val enabled: Boolean,
    val flingActive: SettingsStateCell,
    val flingJob: SettingsStateCell,
    val offsetProvider: DelegateValue,
    val deltaTransform: (Float, Float) -> Float,
    val deltaChannel: Channel<Float>,
    val onDelta: (Float) -> Unit,
    val hasStarted: SettingsStateCell,
    val isAllowed: SettingsStateCell,
    val bounded: Boolean,
    val flingDecay: DensityScope,
    val onOffsetChanged: (Float) -> Unit,
    val anchorsState: SettingsStateCell,
) : NestedScrollHandler {

    override fun onPreScroll(source: Int, available: Long): Long {
        if (!enabled || source != 1) return 0L

        if (flingActive.value as Boolean) {
            (flingJob.value as Job?)?.cancel()
            flingActive.value = false
        }

        // Only a negative delta shrinks a positive offset, and the offset is clamped at zero.
        // Example: offset 30 with a transform result of 20 gives remaining 10, so 20 is sent and
        // -10 is returned as consumed.
        val delta = Float.fromBits((available and 0xffffffffL).toInt())
        if (delta < 0.0f && offsetProvider.currentValue() > 0.0f) {
            val raw = deltaTransform(offsetProvider.currentValue(), delta).coerceAtLeast(0f)
            val remaining = offsetProvider.currentValue() - raw

            // A remaining of zero means the offset is unchanged, so nothing is sent.
            if (remaining != 0.0f) {
                deltaChannel.trySend(raw)
                onDelta(raw)
                return (remaining * -1f).toRawBits().toLong() and 0xffffffffL
            }
        }

        return 0L
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        if (!enabled || source != 1) return 0L

        val delta = Float.fromBits((available and 0xffffffffL).toInt())
        // isAllowed is fixed once per gesture. It is true only if the first post-scroll has a
        // positive delta and a consumed amount below 0.5 in absolute value.
        if (!(hasStarted.value as Boolean)) {
            hasStarted.value = true
            isAllowed.value = delta > 0.0f && Math.abs(Float.fromBits((consumed and 0xffffffffL).toInt())) < 0.5f
        }

        if (delta > 0.0f && isAllowed.value as Boolean && bounded) {
            if (flingActive.value as Boolean) {
                (flingJob.value as Job?)?.cancel()
                flingActive.value = false
            }

            val raw = deltaTransform(offsetProvider.currentValue(), delta)
            deltaChannel.trySend(raw)
            onDelta(raw)
            // If the new offset exceeds the anchor spacing converted to pixels, onOffsetChanged
            // receives 0.
            if (raw > flingDecay.toPx((anchorsState.value as Spacing).value)) {
                onOffsetChanged(0.0f)
            }

            return available
        }

        return 0L
    }

    override suspend fun onPreFling(available: Long): ScrollVelocity {
        val localHasStarted = hasStarted
        val localIsAllowed = isAllowed
        // The finally block hands both flag cells to resetRefreshFlags on every exit, including
        // when onOffsetChanged throws.
        return try {
            when {
                !enabled -> ScrollVelocity(0L)
                flingActive.value as Boolean -> ScrollVelocity(0L)
                offsetProvider.currentValue() > 0.0f -> {
                    onOffsetChanged(ScrollVelocity.component(available))
                    ScrollVelocity(available)
                }
                else -> ScrollVelocity(0L)
            }
        } finally {
            resetRefreshFlags(localHasStarted, localIsAllowed)
        }
    }

    override suspend fun onPostFling(consumed: Long, available: Long): ScrollVelocity {
        val localHasStarted = hasStarted
        val localIsAllowed = isAllowed
        return try {
            when {
                !enabled -> ScrollVelocity(0L)
                flingActive.value as Boolean -> ScrollVelocity(0L)
                offsetProvider.currentValue() > 0.0f -> {
                    onOffsetChanged(ScrollVelocity.component(available))
                    ScrollVelocity(available)
                }
                else -> super.onPostFling(consumed, available)
            }
        } finally {
            resetRefreshFlags(localHasStarted, localIsAllowed)
        }
    }
}
