package unnamed

import kotlinx.coroutines.CoroutineScope

// Suspending body that calls animateTo on the captured animatable (kind 0)
// or on the animatable held by the captured AnimatedValueHolder (any other kind).
class DelayedActionLambda(
    private val kind: Byte,
    private val target: Any?,
    private val durationMillis: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 means target is the animatable itself. Any other kind takes it from an
        // AnimatedValueHolder, and a mismatched target throws ClassCastException.
        val animatable = if (kind == 0.toByte()) target as AnimatableValue else (target as AnimatedValueHolder).animatable
        animatable.animateTo(PackedValue(durationMillis), AnimationSpecs.DEFAULT)
    }
}
