/*
 * Builds a pull-to-refresh overlay in Compose. LoadingOverlay passes nested scroll and vertical
 * drags to a PullRefreshController, provides that controller to its content through
 * LocalPullRefreshController, and stacks ProgressLabel above the content at the top. ProgressLabel
 * reads the controller's offset and state to size a column, pick a label and fade it in.
 * IndeterminateSpinner draws a capsule with drawProgressArcs that stretches as the pull grows and
 * spins while refreshing. rememberProgressState creates the controller and, on every composition,
 * sets its distances from the window height.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * The default is null, so a read outside a LoadingOverlay gets null; because the local is static,
 * providing a different controller recomposes the whole provided subtree.
 */
val LocalPullRefreshController = staticCompositionLocalOf<PullRefreshController?> { null }

@Composable
fun LoadingOverlay(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier,
    controller: PullRefreshController,
    config: ProgressConfig,
    color: Color = ProgressIndicatorDefaults.color,
    indicatorSize: Dp = ProgressIndicatorDefaults.size,
    labels: List<String>,
    textStyle: TextStyle = ProgressIndicatorDefaults.textStyle,
    content: Callback
) {
    val scope = rememberCoroutineScope()
    val scrollConfig = LocalScrollConfig.current
    // rememberUpdatedState lets the long-lived drag lambdas and coroutines read the latest
    // onDismiss and isVisible without rebuilding; isVisibleProvider is remembered once and always
    // returns the current visibility.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val currentIsVisible by rememberUpdatedState(isVisible)
    val isVisibleProvider = remember { { currentIsVisible } }
    val stateCallback by rememberUpdatedState<((RefreshState) -> Unit)?>(null)

    // Collects state changes for as long as the same controller is passed, and hands each new
    // state to stateCallback when that is non-null.
    LaunchedEffect(controller) {
        snapshotFlow { controller.state }.collect { stateCallback?.invoke(it) }
    }

    // Restarts on each change of visibility or state; the visibility is checked again inside the
    // launched coroutine, so if the overlay becomes visible before it runs, the reset is skipped.
    LaunchedEffect(isVisible, controller.state) {
        if (!isVisible && controller.state == RefreshState.Refreshing) {
            scope.launch {
                if (!isVisibleProvider()) {
                    controller.reset()
                }
            }
        }
    }

    // Rebuilt only when the controller or scroll config changes, and pendingScroll is set to null
    // each time, so every new connection starts with it cleared.
    val connection = remember(controller, scrollConfig) {
        controller.pendingScroll = null
        RefreshNestedScrollConnection(controller, scrollConfig)
    }

    // Drag start sets isDragging and drag end clears it, then calls release(); onDismiss runs only
    // when release() returns true and the overlay is not visible at that moment.
    val dragModifier = remember(controller) {
        controller.isDragging = false
        Modifier.pointerInput(controller) {
            detectVerticalDragGestures(
                onDragStart = { controller.isDragging = true },
                onDragEnd = {
                    controller.isDragging = false
                    scope.launch {
                        if (controller.release() && !isVisibleProvider()) {
                            currentOnDismiss()
                        }
                    }
                },
                onVerticalDrag = { _, dragAmount -> controller.dragBy(dragAmount) }
            )
        }
    }

    // Box draws children in order, so the label and spinner are painted over the content.
    CompositionLocalProvider(LocalPullRefreshController provides controller) {
        Box(modifier = modifier.nestedScroll(connection).then(dragModifier)) {
            content.invoke()
            ProgressLabel(
                controller,
                indicatorSize,
                color,
                labels,
                textStyle,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

@Composable
fun ProgressLabel(
    controller: PullRefreshController,
    indicatorSize: Dp,
    color: Color,
    labels: List<String>,
    textStyle: TextStyle,
    modifier: Modifier
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current

    // Keyed on state, so haptic feedback fires once on each transition into Refreshing rather than
    // on every recomposition.
    LaunchedEffect(controller.state) {
        if (controller.state == RefreshState.Refreshing) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // Shows the last label while refreshing and the first one otherwise; an empty list gives an
    // empty string, and a single label shows in both states.
    val label by remember(controller, labels) {
        derivedStateOf {
            if (controller.state == RefreshState.Refreshing) {
                labels.lastOrNull().orEmpty()
            } else {
                labels.firstOrNull().orEmpty()
            }
        }
    }
    // The fade follows the pull up to the trigger point, for example offset 50 and triggerOffset
    // 100 give alpha 0.5, and offset 150 is clamped to 1.
    val labelAlpha by remember(controller) {
        derivedStateOf { (controller.offset / controller.triggerOffset).coerceIn(0f, 1f) }
    }
    val offsetDp by remember(controller, density) {
        derivedStateOf { with(density) { controller.offset.toDp() } }
    }
    // While pulling, the spinner grows with the offset up to its full size: with indicatorSize
    // 40dp, an offset of 25dp gives 25dp and 60dp gives 40dp. While refreshing, it stays at full
    // size.
    val indicatorHeight by remember(controller, indicatorSize, density) {
        derivedStateOf {
            if (controller.state == RefreshState.Refreshing) indicatorSize else minOf(offsetDp, indicatorSize)
        }
    }
    // The column follows the pull distance, and Arrangement.Bottom keeps the spinner and label at
    // its lower edge, so they move down with the finger; while refreshing it shrinks to the
    // indicator size.
    val columnHeight by remember(controller, indicatorSize, density) {
        derivedStateOf {
            if (controller.state == RefreshState.Refreshing) indicatorSize else offsetDp
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().height(columnHeight),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IndeterminateSpinner(controller, indicatorSize, color, Modifier.height(indicatorHeight))
        // Alpha is applied in graphicsLayer, so changes to labelAlpha are read in the layer block
        // during drawing.
        Text(
            text = label,
            modifier = Modifier
                .padding(top = 6.dp)
                .graphicsLayer { alpha = labelAlpha },
            color = color,
            style = textStyle
        )
    }
}

@Composable
fun IndeterminateSpinner(
    controller: PullRefreshController,
    indicatorSize: Dp,
    color: Color,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Spins only while refreshing, starting from a random angle
        val rotation: State<Float>? = if (controller.state == RefreshState.Refreshing) {
            // The transition and start angle are remembered only inside this branch, so leaving
            // Refreshing drops them and the next refresh picks a new random angle.
            val transition = rememberInfiniteTransition()
            val startAngle = remember { (0..360).random(Random.Default).toFloat() }
            // One full turn every 800 ms at constant speed; since the target is exactly 360
            // degrees past the start, the Restart jump lands on the same visual angle.
            transition.animateFloat(
                initialValue = startAngle,
                targetValue = 360.0f + startAngle,
                animationSpec = infiniteRepeatable(
                    tween(800, easing = LinearEasing),
                    RepeatMode.Restart
                )
            )
        } else null

        // The radius is a quarter of the canvas size and the stroke a third of the radius, so a
        // 48px canvas gives radius 12 and stroke 4; rotate turns the drawing around the canvas
        // center.
        Canvas(modifier = Modifier.size(indicatorSize)) {
            val radius = indicatorSize.toPx() / 4f
            val strokeWidth = radius / 3f
            rotate(rotation?.value ?: 0f) {
                drawProgressArcs(
                    center,
                    radius,
                    strokeWidth,
                    color,
                    controller.offset,
                    controller.triggerOffset,
                    controller.releaseOffset
                )
            }
        }
    }
}

/**
 * Draws a capsule outline around [center] that stretches downward by the part of
 * [offset] lying between [startOffset] and [maxOffset].
 */
fun DrawScope.drawProgressArcs(
    center: Offset,
    radius: Float,
    strokeWidth: Float,
    color: Color,
    offset: Float,
    startOffset: Float,
    maxOffset: Float
) {
    // The stretch is the part of the offset past startOffset, capped at maxOffset: with start 100
    // and max 300, offset 120 gives 20, offset 50 gives 0, and offset 400 gives 200. maxOffset
    // must not be below startOffset, or coerceIn throws.
    val stretch = (offset - startOffset).coerceIn(0.0f, maxOffset - startOffset)
    val topY = center.y
    val bottomY = center.y + stretch
    val diameter = 2.0f * radius

    // Angles run clockwise from three o'clock with y pointing down, so 180 to 360 degrees traces
    // the upper half of the circle at topY.
    drawArc(
        color = color,
        startAngle = 180.0f,
        sweepAngle = 180.0f,
        useCenter = false,
        topLeft = Offset(center.x - radius, topY - radius),
        size = Size(diameter, diameter),
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )

    // 0 to 180 degrees traces the lower half, centered at bottomY, so with zero stretch the two
    // halves form a full circle.
    drawArc(
        color = color,
        startAngle = 0.0f,
        sweepAngle = 180.0f,
        useCenter = false,
        topLeft = Offset(center.x - radius, bottomY - radius),
        size = Size(diameter, diameter),
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )

    // The two side lines join the ends of the arcs into a capsule; with zero stretch they have no
    // length and fall on the circle.
    drawLine(
        color = color,
        start = Offset(center.x - radius, topY),
        end = Offset(center.x - radius, bottomY),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round
    )

    drawLine(
        color = color,
        start = Offset(center.x + radius, topY),
        end = Offset(center.x + radius, bottomY),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round
    )
}

@Composable
fun rememberProgressState(): PullRefreshController {
    val scope = rememberCoroutineScope()
    val controller = remember { PullRefreshController(scope) }
    val windowInfo = LocalWindowInfo.current
    // These fields are rewritten on every composition. For a window height of 2400, releaseOffset
    // is 800, triggerOffset 200 and targetOffset 2400 / 6 * 0.25 = 100, which keeps the trigger
    // below the release point.
    controller.maxDistance = windowInfo.containerSize.height
    controller.releaseOffset = (0.3333333333333333 * controller.maxDistance).toFloat()
    controller.triggerOffset = 0.25f.coerceIn(0.0f, 1.0f) * controller.releaseOffset
    controller.targetOffset = windowInfo.containerSize.height * 0.16666667f * 0.25f
    // SideEffect runs after the composition is applied, so updateBounds sees the values assigned
    // above.
    SideEffect { controller.updateBounds() }
    return controller
}
