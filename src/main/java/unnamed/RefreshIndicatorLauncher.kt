/*
 * Sets the state's scale to 1 and launches animations for both targets. If source.process()
 * returns true, it sets the scale to 0 and launches a second pair of animations. Every launch
 * returns at once, so invoke finishes without waiting for any animation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshIndicatorLauncher(val state: LoadCallback, val scope: CoroutineScope, val firstTarget: FloatProvider, val secondTarget: FloatProvider) {
    // the launched bodies are prebuilt suspend lambdas selected by their tag
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(source: ObserverSource, position: DelayRequest) {
        val animScale = 1.0f
        (state as AnimatableFloat).setScale(animScale)
        scope.launch(block = TargetAnimationLambda(firstTarget, null, 0) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = TargetAnimationLambda(secondTarget, null, 1) as suspend CoroutineScope.() -> Unit)
        if (source.process()) {
            (state as AnimatableFloat).setScale(0f)
            scope.launch(block = TargetAnimationLambda(firstTarget, null, 2) as suspend CoroutineScope.() -> Unit)
            scope.launch(block = TargetAnimationLambda(secondTarget, null, 3) as suspend CoroutineScope.() -> Unit)
        }
    }
}
