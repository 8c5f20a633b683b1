/*
 * Keeps one drawing layer taken from the pool, an animation spec, and four observable flags, and
 * launches coroutine jobs on emitScope when those flags change. The layer is acquired when the
 * object is built. playGoodbyes needs it, and it starts either a fade-in job or a job that shows
 * the layer at full opacity. playStarts clears each set flag, launching a job for each one, and
 * then releases the layer and forgets the animation. Once playStarts has run, onCreate is null, so
 * playGoodbyes does nothing until a layer is assigned again.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimationController(
    val emitScope: CoroutineScope,
    val drawable: CanvasSinkPool,
    val bitmapResult: TaskDispatcher2,
) {
    var _currentAnimation: Keyframes? = null

    var currentAnimation: PlacementSpec? = null

    var currentDimension: AnimDimension? = null

    var hasPendingReset: Boolean = false

    val isPlaying = createState(false)

    val isPaused = createState(false)

    val isRunning = createState(false)

    val isFinished = createState(false)

    // Packed pair with both halves at Int.MAX_VALUE.
    var playStartedAt: Long = 9223372034707292159L

    var targetScaleX: Long = 0L

    var offset: Long = 9223372034707292159L

    /**
     * Comes from the pool when the object is built, and playStarts hands it back with
     * drawable.release and sets it to null.
     */
    var onCreate: CanvasSink? = drawable.acquire()

    val offsetAnimation = DelegateValue(PackedOffset(0L), offsetConverter, null, 12)

    val scaleX = DelegateValue(1.0f, floatConverter, null, 12)

    val pendingOffset = createState(PackedOffset(0L))

    val isPlayingState: Boolean get() = isRunning.value

    fun playGoodbyes() {
        val layer = onCreate
        if (layer != null) {
            // isPaused is set to true before the fade job is launched, so a second call during the
            // fade does not start another job.
            if (!isPaused.value) {
                val animation = _currentAnimation
                val fadeIn = if (animation != null) animation.spec.fadeIn else null
                // With no fade-in spec, something happens only if the controller is already
                // running; otherwise the call has no effect.
                if (fadeIn == null) {
                    if (isPlayingState) {
                        layer.setOpacity(1f)
                        emitScope.launch(block = VisibilityAnimationJob(this, null, 0))
                        return
                    }
                } else {
                    isPaused.value = true
                    val running = isPlayingState
                    // Only a layer that is not running starts at fadeIn.initialAlpha; a running
                    // one keeps its opacity, and the running flag goes to the job.
                    if (!running) {
                        layer.setOpacity(fadeIn.initialAlpha)
                    }
                    emitScope.launch(block = FadeInAnimationJob(running, this, fadeIn, layer, null))
                }
            }
        }
    }

    fun playStarts() {
        // Each flag is cleared before its job is launched, so calling this again right away
        // launches nothing.
        if (isPlaying.value) {
            isPlaying.value = false
            emitScope.launch(block = VisibilityAnimationJob(this, null, 2))
        }
        if (isPaused.value) {
            isPaused.value = false
            emitScope.launch(block = VisibilityAnimationJob(this, null, 3))
        }
        if (isPlayingState) {
            isRunning.value = false
            emitScope.launch(block = VisibilityAnimationJob(this, null, 4))
        }
        hasPendingReset = false
        // Puts pendingOffset back to a zero offset before the other fields are cleared.
        showAt(0L)
        playStartedAt = 9223372034707292159L
        val layer = onCreate
        if (layer != null) {
            drawable.release(layer)
        }
        onCreate = null
        _currentAnimation = null
        currentAnimation = null
        currentDimension = null
    }

    fun showAt(i: Long) {
        pendingOffset.value = PackedOffset(i)
    }
}
