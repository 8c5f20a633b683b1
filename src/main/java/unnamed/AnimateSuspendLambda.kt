/*
 * Runs one animation picked by variant as a suspend function of a CoroutineScope. Variants 0 and 1
 * animate an AnimationHolder toward targetValue, from startValue with springSpec or from endValue
 * with decaySpec, and tag both callbacks with the variant; any other variant animates a
 * BorderParams delegate.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimateSuspendLambda(
    val target: Any,
    val targetValue: Float,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val holder = target as AnimationHolder
                AnimationRunner.animate(
                    animationSpec = holder.springSpec,
                    startValue = holder.startValue,
                    targetValue = targetValue,
                    onUpdateValue = UpdateCallback(holder, 0),
                    onEndAnimation = EndCallback(holder, 0)
                )
            }

            1 -> {
                val holder = target as AnimationHolder
                AnimationRunner.animate(
                    animationSpec = holder.decaySpec,
                    startValue = holder.endValue,
                    targetValue = targetValue,
                    onUpdateValue = UpdateCallback(holder, 1),
                    onEndAnimation = EndCallback(holder, 1)
                )
            }

            else -> {
                // Every variant except 0 and 1 comes here, negative bytes included, so target must
                // be a BorderParams or the cast throws.
                val borderParams = target as BorderParams
                borderParams.delegate.animateFloat(targetValue, borderParams.animationSpec)
            }
        }
    }
}
