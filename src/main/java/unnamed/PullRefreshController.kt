/*
 * Drives a pull-to-refresh gesture. offset holds the pulled distance and stateHolder holds the
 * RefreshState. animateOffset moves offset to a target by stepping a SpringMotion once per frame.
 * refresh hands over to finishRefresh when the pull reached triggerOffset, or springs back to 0
 * when it did not; onRelease springs out to maxDistance in the Releasing state. The isRefreshing,
 * scrolling and isCompleting flags make these entry points return early while another one runs.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Pull-to-refresh 控制器，管理下拉/释放/刷新的状态机。
 *
 * @param scope 协程作用域。
 */
class PullRefreshController(val scope: CoroutineScope) {

    var maxDistance: Float = 0f            // 最大下拉距离
    var triggerOffset: Float = 0f          // 触发刷新的偏移
    var releaseOffset: Float = 0f
    var targetOffset: Float = 0f
    var dragCallback: DragCallback? = null

    val spring = SpringMotion()

    val offset = AnimatableFloat(0f) // 当前下拉偏移
    val indicatorOffset = AnimatableFloat(0f) // 刷新指示器独立偏移
    // 刷新状态
    val stateHolder = mutableStateOf<RefreshState>(RefreshState.Idle)
    val state: RefreshState get() = stateHolder.value
    val isPulling by derivedStateOf { offset.targetValue > 0f }
    val distance = derivedStateOf { offset.targetValue }
    /**
     * Ratio of pull to maxDistance, e.g. 60 of 120 gives 0.5; with maxDistance 0 or less it is
     * fixed at 1 rather than dividing by it.
     */
    val progress by derivedStateOf { if (maxDistance > 0f) offset.targetValue / maxDistance else 1f }

    fun setIndicatorOffset(target: Float) {
        indicatorOffset.snapTo(target)
    }
    fun setOffset(target: Float) {
        offset.snapTo(target)
    }

    var refreshJob: Job? = null
    var isRefreshing = false

    // 缩放动画
    val scaleAnimatable = AnimatableFloat(1f)
    var isRefreshDragging = false
    val isCompleting = mutableStateOf(false)
    val scrolling = mutableStateOf(false)
    fun setState(newState: RefreshState) {
        stateHolder.value = newState
    }
    fun setCompleting(value: Boolean) {
        isCompleting.value = value
    }
    fun setScrolling(value: Boolean) {
        scrolling.value = value
    }
    fun isScrolling(): Boolean = scrolling.value
    fun isAnimating(): Boolean = animatingFlag.value

    fun resetState() {
        // Refreshing and Releasing are kept, so a reset never interrupts them.
        if (state != RefreshState.Refreshing && state != RefreshState.Releasing) {
            setState(RefreshState.Idle)
        }
    }

    suspend fun refresh(
        onSuccess: () -> Unit, onError: () -> Boolean
    ) {
        if (isRefreshing || isScrolling() || isCompleting.value) return
        animatingFlag.value = false
        isRefreshing = true
        try {
            // A pull of exactly triggerOffset counts as reached; the > 0 check stops a zero offset
            // from refreshing when triggerOffset is 0 or below.
            if (offset.targetValue > 0f && offset.targetValue >= triggerOffset) {
                finishRefresh(onSuccess, onError)
            } else {
                try {
                    setCompleting(true)
                    animateOffset(0f)
                } finally {
                    setCompleting(false)
                    if (!isAnimating()) {
                        resetState()
                    }
                }
            }
        } finally {
            isRefreshing = false
        }
    }

    suspend fun finishRefresh(
        onSuccess: () -> Unit, onError: () -> Boolean
    ) {
        if (isScrolling()) return
        setScrolling(true)
        try {
            animateOffset(maxDistance)
        } finally {
            if (!isAnimating()) {
                setState(RefreshState.Releasing)
                // onSuccess runs only when onError returns false; on this path scrolling stays
                // true, so refresh and finishRefresh return early until setScrolling(false) is
                // called.
                if (!onError()) {
                    onSuccess()
                }
            } else {
                setScrolling(false)
            }
        }
    }

    val animatingFlag = mutableStateOf(false)

    suspend fun animateOffset(target: Float) {
        // coroutineContext[Job] is the calling coroutine's Job, so this cancels whichever
        // coroutine last ran animateOffset, not just its frame loop.
        refreshJob?.cancel()
        val start = offset.targetValue
        spring.reset(start, target, 0f)
        val job = coroutineContext[Job]
        refreshJob = job
        var lastFrameTime = -1L
        var isFinished = false
        try {
            while (coroutineContext.isActive) {
                // 每帧推进弹簧并同步偏移，弹簧停止时结束
                isFinished = withFrameNanos { frameTime ->
                    if (lastFrameTime < 0L) {
                        lastFrameTime = frameTime
                        // The first frame only records its time, so the spring is never stepped
                        // with a delta from an unknown start.
                        false
                    } else {
                        // Frame times are nanoseconds, e.g. frames at 16_000_000 and 32_666_666
                        // give a delta of 16_666_666.
                        val delta = frameTime - lastFrameTime
                        lastFrameTime = frameTime
                        spring.update(delta)
                        offset.snapTo(spring.position)
                        spring.isFinished
                    }
                }
                if (isFinished) break
            }
        } finally {
            if (refreshJob == job) {
                refreshJob = null
            }
            // On cancellation isFinished is still false, so offset stays where the spring left it;
            // only a finished spring snaps to the exact target.
            if (isFinished) {
                setOffset(target)
                setIndicatorOffset(limitOffset(target, releaseOffset))
            }
        }
    }

    suspend fun onRelease(current: () -> Boolean) {
        if (isScrolling() || state != RefreshState.Idle) return
        if (!current.invoke()) return
        setScrolling(true)
        setState(RefreshState.Releasing)
        animateOffset(maxDistance)

        // maxDistance is read on each pass, so if it changes during the animation, offset is
        // driven again until it matches, as long as state is still Releasing.
        while (state == RefreshState.Releasing) {
            val target = maxDistance
            if (offset.targetValue == target) {
                break
            } else animateOffset(target)
        }
    }

    suspend fun resetScale() {
        val progress = if (maxDistance > 0f) {
            // Scale starts at 1 minus the clamped pull ratio, e.g. offset 90 of 120 gives 0.25,
            // then grows to 1 over 200 ms after a 2 ms delay before state returns to Idle.
            1f - (offset.targetValue / maxDistance).coerceIn(0f, 1f)
        } else {
            1f
        }
        scaleAnimatable.snapTo(progress)
        Animatable(progress, 0.01f).animateTo(
            1f, tween(200, 2, CubicBezierEasing(0f, 0f, 0f, 0.37f))
        ) {
            scaleAnimatable.snapTo(value)
        }
        setState(RefreshState.Idle)
    }
}
