/*
 * Holds base, target and current values for a transform made of scale, translation, color and
 * pivot, with the gesture state kept in observable state. runMutations takes the targets, reads
 * the current values from gestureTransform, and snaps each lazily created animatable to its
 * target. Then, only when the state is MutatingPendingCatchUp, it moves to MutatingCatchingUp,
 * runs a catch-up block in a child coroutine scope, and switches to Mutating if nothing changed
 * the state meanwhile.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope

class TransformAnimator {
    var scope: TransformScope? = null
    var listener: TransformListener? = null
    var animationSpec: AnimationSettings? = null
    var pivotSpec: PivotSettings? = null

    val isHandoffState get() = gestureState == GestureState.Handoff
    /**
     * Three states count as mutating: pending catch-up, catching up, and steady mutation.
     */
    val isMutatingState get() = gestureState == GestureState.MutatingPendingCatchUp ||
        gestureState == GestureState.MutatingCatchingUp ||
        gestureState == GestureState.Mutating
    val gestureStateState = createState(GestureState.Idle)
    val gestureState: GestureState get() = gestureStateState.value
    val gestureTransform = TransformGestureState()
    val startTime = TimeSource.Monotonic.markNow()
    var baseColor: Long = colorOf(0)
    var baseScaleX: Float = 1f
    var baseScaleY: Float = 1f
    var basePivot: Long = pivotOf(0.5f, 0.5f)
    var baseTranslation: Long = 0L

    var targetScaleX: Float = 1f
    var targetScaleY: Float = 1f
    var targetTranslation: Long = 0L
    var targetColor: Long = colorOf(0)
    var targetPivot: Long = pivotOf(0.5f, 0.5f)

    var currentScaleX: Float = 1f
    var currentScaleY: Float = 1f
    var currentColor: Long = colorOf(0)
    var currentPivot: Long = pivotOf(0.5f, 0.5f)

    /**
     * NONE gives no thread safety, so each animatable is created on first access and should be
     * used from one thread.
     */
    val scaleAnimatable = lazy(LazyThreadSafetyMode.NONE, ValueInitializer(26))
    val scaleYAnimatable = lazy(LazyThreadSafetyMode.NONE, ValueInitializer(27))
    val translationAnimatable = lazy(LazyThreadSafetyMode.NONE, ValueInitializer(28))
    val colorAnimatable = lazy(LazyThreadSafetyMode.NONE, ValueInitializer(29))
    val pivotAnimatable = lazy(LazyThreadSafetyMode.NONE, PivotInitializer(0))

    suspend fun runMutations() {
        // Targets are copied into locals before anything can suspend, so the snaps use the values
        // present when the call began.
        val scaleX = targetScaleX
        val scaleY = targetScaleY
        val translation = targetTranslation
        val color = targetColor
        val pivot = targetPivot
        val transform = gestureTransform
        // When gestureTransform lacks a value, the current value falls back to scale 1, colorOf(0)
        // or a centered pivot of 0.5, 0.5.
        currentScaleX = if (transform.hasScaleX()) (transform.scaleXState as FloatStateHolder).readFloat() else 1f
        currentScaleY = if (transform.hasScaleY()) (transform.scaleYState as FloatStateHolder).readFloat() else 1f
        currentColor = if (transform.hasColor()) {
            ((transform.colorState as ObservableValue<*>).value as PackedColor).packedValue
        } else {
            colorOf(0)
        }
        currentPivot = if ((transform.pivotEnabledState as ObservableValue<*>).value as Boolean) {
            ((transform.pivotState as ObservableValue<*>).value as PackedPivot).packedValue
        } else {
            pivotOf(0.5f, 0.5f)
        }
        (scaleAnimatable.value as DelegateValue).snapTo(scaleX)
        (scaleYAnimatable.value as DelegateValue).snapTo(scaleY)
        (translationAnimatable.value as DelegateValue).snapTo(PackedOffset(translation))
        (colorAnimatable.value as DelegateValue).snapTo(PackedColor(color))
        (pivotAnimatable.value as DelegateValue).snapTo(PackedPivot(pivot))
        // In any other state the method stops after the snaps and starts no catch-up.
        if (gestureState != GestureState.MutatingPendingCatchUp) return
        gestureStateState.value = GestureState.MutatingCatchingUp
        coroutineScope(CatchUpBlock(this, null, 6))
        // The state is checked again because it may change while the catch-up runs, and a newer
        // state is left as it is.
        if (gestureState == GestureState.MutatingCatchingUp) gestureStateState.value = GestureState.Mutating
    }

    init {
        // The instance is not kept; only its construction matters.
        GestureObserver(this, 4)
    }
}
