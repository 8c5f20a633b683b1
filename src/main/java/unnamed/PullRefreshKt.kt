/*
 * Builds a bottom sheet that can be pulled down by its handle to dismiss it, made of layers that
 * share one offset Animatable and one measured-height state. renderPullRefreshLayout owns the
 * offset, the sheet height, a progress value and a conflated channel. The handle adds up its drag
 * deltas, sends the running position through the channel, and a collecting effect snaps the offset
 * to it. When a drag stops, renderPullRefreshWithState either animates the sheet back to zero or,
 * past half its height, runs animateRefreshAndAwait and then calls the dismiss callback. progress
 * is 1 while the sheet rests and falls toward 0 as it slides away.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.captionBar
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Places the sheet column at the bottom of a full-width box, drawing the overscroll filler first
 * so it sits behind the sheet. Inside the column the handle, the title row and the caller's
 * content stack in that order.
 */
@Composable
fun renderPullRefreshContent(
    label: String?,
    navigationIcon: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)?,
    sheetColor: Color,
    cornerRadius: Dp,
    sheetMaxWidth: Dp,
    sheetMargin: DpSize,
    contentPadding: DpSize,
    navigationBarsPadding: Boolean,
    handleColor: Color,
    enabled: Boolean,
    screenHeight: Dp,
    topInset: Dp,
    nestedScrollEnabled: Boolean,
    sheetHeight: MutableIntState,
    offset: Animatable<Float, AnimationVector1D>,
    nestedScrollConnection: SheetNestedScrollConnection,
    scope: CoroutineScope,
    channel: Channel<Float>,
    onDragStopped: (Float) -> Unit,
    onDrag: (Float) -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Kept as an insets object, so its bottom value is read in pixels each time the sheet size
    // changes rather than once here.
    val imeInsets = WindowInsets.ime
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        renderProgressIndicator(offset, sheetMaxWidth, sheetMargin, sheetColor)
        // Modifier order matters here. The size callback comes before the navigation-bar padding,
        // the margins and the content padding, so the stored height includes them. It comes after
        // the height cap, so a window of 800dp with a 24dp top inset limits the measured box to
        // 776dp before the keyboard inset is added.
        Column(
            modifier
                // Swallows taps so they don't reach what lies behind the sheet.
                .pointerInput(Unit) { detectTapGestures { } }
                .then(if (nestedScrollEnabled) Modifier.nestedScroll(nestedScrollConnection) else Modifier)
                .widthIn(max = sheetMaxWidth)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = screenHeight - topInset)
                .onSizeChanged { size -> sheetHeight.intValue = size.height + imeInsets.getBottom(density) }
                .then(if (navigationBarsPadding) Modifier.navigationBarsPadding() else Modifier)
                .padding(horizontal = sheetMargin.width)
                .sheetBackground(sheetColor, cornerRadius, cornerRadius, 0.dp, 0.dp)
                .padding(horizontal = contentPadding.width)
                .padding(bottom = contentPadding.height),
        ) {
            // The handle gets the shared scope and channel, so its drags move the same offset that
            // the release logic later animates.
            renderRefreshIndicator(handleColor, enabled, offset, scope, channel, onDragStopped, onDrag)
            renderRefreshLabels(label, navigationIcon, actions)
            content()
        }
    }
}

/**
 * Holds the gesture state for one sheet and builds the callbacks that turn an offset into progress
 * and decide, on release, whether to settle back or dismiss. The nested-scroll connection is built
 * from the same shared states, so scrolls inside the content and drags on the handle act on one
 * offset.
 */
@Composable
fun renderPullRefreshWithState(
    label: String?,
    sheetColor: Color,
    cornerRadius: Dp,
    sheetMaxWidth: Dp,
    sheetMargin: DpSize,
    contentPadding: DpSize,
    navigationBarsPadding: Boolean,
    handleColor: Color,
    enabled: Boolean,
    sheetHeight: MutableIntState,
    offset: Animatable<Float, AnimationVector1D>,
    progress: MutableFloatState,
    channel: Channel<Float>,
    onDismiss: () -> Unit,
    modifier: Modifier,
    topInset: Dp?,
    nestedScrollEnabled: Boolean,
    navigationIcon: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val screenHeight = LocalWindowInfo.current.containerDpSize.height
    // The release callback is remembered only on enabled and density, so it reads the window
    // height through this updated state to convert the current value to pixels.
    val currentScreenHeight = rememberUpdatedState(screenHeight)
    val scope = rememberCoroutineScope()
    // Holds the running settle animation, so a new release cancels the previous one before it
    // starts its own.
    val settleJob = remember { mutableStateOf<Job?>(null) }
    val isDragging = remember { mutableStateOf(false) }
    // Without an explicit inset the sheet keeps clear of the tallest top system bar.
    val resolvedTopInset = topInset
        ?: maxOf(
            WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
            WindowInsets.captionBar.asPaddingValues().calculateTopPadding(),
            WindowInsets.displayCutout.asPaddingValues().calculateTopPadding(),
        )
    // Passed to the nested-scroll connection. When the sheet is disabled it returns the current
    // offset unchanged, so a delta moves nothing.
    val consumeDelta: (Float, Float) -> Float = remember(enabled) {
        { currentOffset, delta -> if (enabled) currentOffset + delta else currentOffset }
    }
    val onDrag: (Float) -> Unit = remember(enabled) {
        { newOffset ->
            val height = sheetHeight.intValue
            // The height check skips the division before the sheet has been measured. Example: a
            // height of 400px and an offset of 100px give progress 0.75. Offsets beyond the height
            // clamp to 0, and negative offsets clamp to 1.
            if (enabled && height > 0) {
                progress.floatValue = 1f - (newOffset / height).coerceIn(0f, 1f)
            }
        }
    }
    val onDragStopped: (Float) -> Unit = remember(enabled, density) {
        { velocity ->
            isDragging.value = false
            settleJob.value?.cancel()
            settleJob.value = scope.launch {
                // A release past half the measured height dismisses the sheet. With a 600px sheet,
                // an offset of 350px exceeds 300 and starts the exit animation, while 250px
                // springs back. The fling velocity carries into whichever animation runs.
                if (enabled && offset.value > sheetHeight.intValue / 2f) {
                    animateRefreshAndAwait(
                        scope,
                        offset,
                        sheetHeight.intValue,
                        velocity,
                        progress,
                        with(density) { currentScreenHeight.value.toPx() },
                        onDismiss,
                    )
                } else {
                    offset.animateTo(0f, initialVelocity = velocity)
                    // Resets progress to 1 once the sheet is back at rest.
                    onDrag(0f)
                }
            }
        }
    }
    // In this code these two flags are only handed to the nested-scroll connection.
    val isNestedScrolling = remember { mutableStateOf(false) }
    val isFlinging = remember { mutableStateOf(false) }
    // Rebuilt whenever nested scrolling, enabled or density changes, because the connection
    // receives those values when it is constructed.
    val nestedScrollConnection = remember(nestedScrollEnabled, enabled, density) {
        SheetNestedScrollConnection(
            nestedScrollEnabled,
            isDragging,
            settleJob,
            offset,
            consumeDelta,
            channel,
            onDrag,
            isNestedScrolling,
            isFlinging,
            enabled,
            density,
            onDragStopped,
            currentScreenHeight,
        )
    }
    renderPullRefreshContent(
        label,
        navigationIcon,
        actions,
        sheetColor,
        cornerRadius,
        sheetMaxWidth,
        sheetMargin,
        contentPadding,
        navigationBarsPadding,
        handleColor,
        enabled,
        screenHeight,
        resolvedTopInset,
        nestedScrollEnabled,
        sheetHeight,
        offset,
        nestedScrollConnection,
        scope,
        channel,
        onDragStopped,
        onDrag,
        modifier,
        content,
    )
}

/**
 * Owns every piece of shared sheet state and passes it down. It gives the container a visibility
 * flag, which turns true once the first effect runs, together with the sheet body to place. A tap
 * on the optional full-screen backdrop stops the offset, drops progress to 0 and then calls the
 * latest dismiss callback.
 */
@Composable
fun renderPullRefreshLayout(
    sheetColor: Color,
    cornerRadius: Dp,
    sheetMaxWidth: Dp,
    sheetMargin: DpSize,
    contentPadding: DpSize,
    handleColor: Color,
    container: @Composable (Boolean, @Composable () -> Unit) -> Unit,
    modifier: Modifier,
    label: String?,
    enabled: Boolean,
    onDismiss: () -> Unit,
    navigationBarsPadding: Boolean,
    dismissOnOutsideClick: Boolean,
    nestedScrollEnabled: Boolean,
    topInset: Dp?,
    content: @Composable () -> Unit,
) {
    // Drives the backdrop's alpha from 0 to 1. The very small visibility threshold lets the fade
    // run until it is almost exact.
    val appearProgress = remember { Animatable(0f, 0.0001f) }
    // Offset in pixels, positive downward. Its 0.01 threshold ends animations within a hundredth
    // of a pixel.
    val offset = remember { Animatable(0f, 0.01f) }
    val onShown = rememberUpdatedState<(() -> Unit)?>(null)
    val visible = remember { mutableStateOf(false) }
    // Runs once: it marks the sheet visible, puts it at its resting offset and then fades the
    // backdrop in.
    LaunchedEffect(true) {
        visible.value = true
        offset.snapTo(0f)
        appearProgress.animateTo(1f)
        onShown.value?.invoke()
    }
    val scope = rememberCoroutineScope()
    val sheetHeight = remember { mutableIntStateOf(0) }
    val progress = remember { mutableFloatStateOf(1f) }
    // Conflated, so a burst of drag positions keeps only the newest one, and the collector snaps
    // straight to the latest target.
    val channel = remember { Channel<Float>(Channel.CONFLATED) }
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    // A stable lambda that calls the newest onDismiss, so children that remember it keep working
    // when the caller passes a new callback.
    val dismiss: () -> Unit = remember { { currentOnDismiss.value() } }
    val hideSheet: suspend () -> Unit = remember(offset) {
        suspend {
            // Stops any animation running on the offset before progress is forced to 0.
            offset.stop()
            progress.floatValue = 0f
        }
    }
    // Drag positions sent by the handle move the sheet.
    LaunchedEffect(offset) {
        // Suspends between values and keeps snapping for as long as the effect stays in
        // composition.
        for (target in channel) {
            offset.snapTo(target)
        }
    }
    container(visible.value) {
        // The backdrop exists only when outside taps should dismiss, and its alpha follows the
        // appear fade.
        if (dismissOnOutsideClick) {
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = appearProgress.value }
                    .pointerInput(Unit) {
                        detectTapGestures {
                            scope.launch {
                                hideSheet()
                                dismiss()
                            }
                        }
                    },
            )
        }
        // navigationIcon and actions are passed as null, so the title row shows only the label
        // here.
        renderPullRefreshWithState(
            label,
            sheetColor,
            cornerRadius,
            sheetMaxWidth,
            sheetMargin,
            contentPadding,
            navigationBarsPadding,
            handleColor,
            enabled,
            sheetHeight,
            offset,
            progress,
            channel,
            dismiss,
            modifier,
            topInset,
            nestedScrollEnabled,
            null,
            null,
            content,
        )
    }
}

/**
 * Clears both gesture flags in one call.
 */
fun resetState(isDragging: MutableState<Boolean>, isScrolling: MutableState<Boolean>) {
    isDragging.value = false
    isScrolling.value = false
}

/**
 * Draws a 24dp-tall grab area with a 4dp bar in the middle. Pressing or dragging widens the bar
 * from 45dp to 56dp and dims it to 0.6 alpha, and releasing reverses both.
 */
@Composable
fun renderRefreshIndicator(
    handleColor: Color,
    enabled: Boolean,
    offset: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    channel: Channel<Float>,
    onDragStopped: (Float) -> Unit,
    onDrag: (Float) -> Unit,
) {
    val pressed = remember { mutableFloatStateOf(0f) }
    // Running drag position, so deltas add up even before the offset has been snapped.
    val dragTarget = remember { mutableFloatStateOf(0f) }
    val handleAlpha = remember { Animatable(1f, 0.01f) }
    val handleWidth = remember { Animatable(45f, 0.01f) }
    val handleShape = remember { RoundedCornerShape(2.dp) }
    Box(
        Modifier
            .fillMaxWidth()
            .height(24.dp)
            .pointerHoverIcon(PointerIcon.Hand)
            .pointerInput(Unit) {
                // tryAwaitRelease suspends until the pointer lifts or the press is cancelled, so
                // the restore animations start only after the press ends.
                detectTapGestures(onPress = {
                    pressed.floatValue = 1f
                    scope.launch { handleAlpha.animateTo(0.6f) }
                    scope.launch { handleWidth.animateTo(56f) }
                    tryAwaitRelease()
                    pressed.floatValue = 0f
                    scope.launch { handleAlpha.animateTo(1f) }
                    scope.launch { handleWidth.animateTo(45f) }
                })
            }
            .draggable(
                state = rememberDraggableState { delta ->
                    if (enabled) {
                        // The drag starts from the offset's value at drag start. Example: starting
                        // at 120px with deltas of 10 and 15, the handle sends 130 and then 145.
                        // The channel moves the sheet, and onDrag updates progress from the same
                        // value.
                        val target = dragTarget.floatValue + delta
                        dragTarget.floatValue = target
                        channel.trySend(target)
                        onDrag(target)
                    }
                },
                orientation = Orientation.Vertical,
                onDragStarted = {
                    dragTarget.floatValue = offset.value
                    pressed.floatValue = 1f
                    scope.launch { handleAlpha.animateTo(0.6f) }
                    scope.launch { handleWidth.animateTo(56f) }
                },
                onDragStopped = { velocity ->
                    pressed.floatValue = 0f
                    scope.launch { handleAlpha.animateTo(1f) }
                    scope.launch { handleWidth.animateTo(45f) }
                    onDragStopped(velocity)
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The width reads handleWidth on each recomposition, so the animated number sizes the bar
        // directly in dp.
        Box(
            Modifier
                .width(handleWidth.value.dp)
                .height(4.dp)
                .graphicsLayer { alpha = handleAlpha.value }
                .clip(handleShape)
                .drawBehind { drawRect(color = handleColor) },
        )
    }
}

/**
 * Draws only while the offset is negative, meaning the sheet sits above its resting place.
 */
@Composable
fun BoxScope.renderProgressIndicator(
    offset: Animatable<Float, AnimationVector1D>,
    sheetMaxWidth: Dp,
    sheetMargin: DpSize,
    color: Color,
) {
    val density = LocalDensity.current
    val overscroll = remember { derivedStateOf { -offset.value } }
    // Fills the gap below the sheet while it is pulled above its resting position.
    if (overscroll.value > 0f) {
        // The height is the overscroll converted to dp plus 1dp: -30px at density 2 gives 15dp +
        // 1dp = 16dp. The filler uses the sheet's width limit and side margins so it lines up
        // under the sheet.
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .widthIn(max = sheetMaxWidth)
                .fillMaxWidth()
                .height(with(density) { overscroll.value.toDp() } + 1.dp)
                .padding(horizontal = sheetMargin.width)
                .background(color, RectangleShape),
        )
    }
}

/**
 * Puts the optional navigation icon at the start, the label in the center and the optional actions
 * at the end of one row. A missing slot leaves its area empty.
 */
@Composable
fun renderRefreshLabels(
    label: String?,
    navigationIcon: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)?,
) {
    Box(Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 12.dp)) {
        Box(Modifier.align(Alignment.CenterStart)) {
            if (navigationIcon != null) {
                navigationIcon()
            }
        }
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.typography.titleMedium.fontSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
        Box(Modifier.align(Alignment.CenterEnd)) {
            if (actions != null) {
                actions()
            }
        }
    }
}

/**
 * Slides the sheet toward its own height while updating progress against the screen height. It
 * calls onFinished once the offset reaches the sheet height.
 */
suspend fun animateRefreshAndAwait(
    scope: CoroutineScope,
    offset: Animatable<Float, AnimationVector1D>,
    sheetHeight: Int,
    velocity: Float,
    progress: MutableFloatState,
    screenHeight: Float,
    onFinished: () -> Unit,
) {
    val target = sheetHeight.toFloat()
    // Falls back to a fixed distance while the sheet has not been measured yet.
    val distance = if (target > 0f) target else 500f
    // The animation runs in its own job so this function can watch the offset at the same time and
    // stop it at the threshold. Example: with a screenHeight of 2000px and a value of 800px,
    // progress becomes 0.6.
    val job = scope.launch {
        offset.animateTo(distance, initialVelocity = velocity) {
            if (screenHeight > 0f) {
                progress.floatValue = 1f - value / screenHeight
            }
        }
    }
    // Suspends until the offset reaches the measured height. If the height is 0, this returns as
    // soon as the offset is non-negative, while the animation is still heading toward 500px until
    // it is cancelled.
    snapshotFlow { offset.value }.first { it >= target }
    job.cancel()
    onFinished()
}
