/*
 * Renders a floating bottom navigation bar whose selection indicator can be dragged between tabs,
 * drawn either as blurred, refracting glass over a backdrop or as flat tinted shapes.
 * AppLiquidGlassNavigationBar turns item specs into icons, badges and labels and passes them to
 * LiquidGlassBottomBar, which owns the drag state. That state is a DampedDragAnimation whose value
 * is a fractional tab index, an offset Animatable behind the elastic panel shift, and tab widths
 * measured from the Row's layout. Drag updates move the indicator and report fractional positions,
 * and drag end either commits the rounded tab through onSelected or returns to the selected index.
 * Tabs read a press-driven scale through LocalLiquidBarTabScale, and specular highlights turn with
 * the gravity sensor while the lifecycle is resumed.
 */
@file:JvmName("LiquidGlassBottomBarKt")

package io.github.dalbetor.uikit.glass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastCoerceIn
import androidx.compose.ui.util.lerp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import io.github.dalbetor.uikit.surface.AppNavigationItemSpec
import kotlinx.coroutines.launch
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberCombinedBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import com.kyant.backdrop.shadow.InnerShadow
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Shared specular spec for the bar and the indicator: light1 sits at y -0.3 with intensity 1.0 and
 * light2 at y 0.8 with intensity 0.4; only light1 is later rotated by gravity, light2 stays fixed.
 */
private val iosIndicatorSpecular = HighlightSpec(
    whiteIntensity1 = 1.0f,
    whiteIntensity2 = 1.0f,
    style = HighlightStyle(
        color = Color.White.copy(alpha = 0.12f),
        edgeWidth = 2f,
        light1 = HighlightLight(
            pos = Offset3(0.5f, -0.3f, -0.05f),
            color = Color.White,
            intensity = 1.0f
        ),
        light2 = HighlightLight(
            pos = Offset3(0.5f, 0.8f, -0.5f),
            color = Color.White,
            intensity = 0.4f
        )
    )
)

/**
 * Adapts a list of navigation specs to LiquidGlassBottomBar: list order is tab order, enabled
 * toggles text labels, and glass is used only when selectedEnabled is true and a backdrop is
 * supplied.
 */
@Composable
fun AppLiquidGlassNavigationBar(
    list: List<AppNavigationItemSpec>,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    selectedEnabled: Boolean = false,
    backdrop: Backdrop? = null,
    onSelectedChange: ((Float) -> Unit)? = null,
) {
    // indexOfFirst gives -1 when no spec is selected (or the list is empty), so the clamp puts the
    // indicator on tab 0 instead of a negative index.
    val selectedIndex = list.indexOfFirst { it.selected }.coerceAtLeast(0)
    // Glass needs the caller's opt-in, a real backdrop and isBlurEnabled() all at once; failing
    // any of them draws the flat tinted bar.
    val isLiquidGlassEnabled = selectedEnabled && backdrop != null && isBlurEnabled()
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        val activeColor = MaterialTheme.colorScheme.primary
        val inactiveColor = MaterialTheme.colorScheme.onSurfaceVariant
        // The bar floats 12 dp above the system navigation inset, so a 48 dp gesture inset gives
        // 60 dp of bottom padding.
        LiquidGlassBottomBar(
            modifier = modifier.padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 12.dp
            ),
            selectedProvider = { selectedIndex },
            onSelected = { index -> list.getOrNull(index)?.onClick?.invoke() },
            onSelectedChange = onSelectedChange,
            backdrop = backdrop ?: rememberLayerBackdrop(),
            tabsCount = list.size,
            isLiquidGlassEnabled = isLiquidGlassEnabled,
        ) {
            list.forEach { spec ->
                LiquidGlassBarItem(
                    onClick = spec.onClick,
                    modifier = Modifier.widthIn(min = 64.dp)
                ) {
                    val tint = if (spec.selected) activeColor else inactiveColor
                    val icon: @Composable () -> Unit = {
                        Icon(spec.icon, contentDescription = spec.label, tint = tint)
                    }
                    val badgeLabel = spec.badgeLabel
                    // The badge appears only for a non-null label with visible characters, so a
                    // label of spaces shows a bare icon.
                    if (!badgeLabel.isNullOrBlank()) {
                        BadgedBox(
                            badge = {
                                Badge(
                                    containerColor = MaterialTheme.colorScheme.error,
                                    contentColor = MaterialTheme.colorScheme.onError
                                ) {
                                    Text(badgeLabel)
                                }
                            }
                        ) {
                            icon()
                        }
                    } else {
                        icon()
                    }
                    // Labels are opt-in; with the default false the bar shows icons only.
                    if (enabled) {
                        // One unwrapped line with visible overflow, so a long label can draw past
                        // its tab instead of being cut or wrapped.
                        Text(
                            text = spec.label,
                            color = if (spec.selected) activeColor else inactiveColor,
                            fontSize = 11.sp,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Visible,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One tab cell: it takes an equal weighted share of the Row, which matches tabWidthPx being the
 * Row width split evenly, and it clicks with no ripple under the Tab role.
 */
@Composable
fun RowScope.LiquidGlassBarItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Outside LiquidGlassBottomBar the local's default lambda returns 1, so the item never scales
    // there.
    val scale = LocalLiquidBarTabScale.current
    Column(
        modifier = modifier
            .clickable(interactionSource = null, indication = null, role = Role.Tab, onClick = onClick)
            .fillMaxHeight()
            .weight(1f)
            .graphicsLayer {
                // The lambda is read inside graphicsLayer, so a changing press progress only
                // redraws the layer and does not recompose the column.
                val value = scale()
                scaleX = value
                scaleY = value
            },
        verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

// Lets the drag-permission callback reach the animation it belongs to.
private class DampedDragAnimationHolder {
    /**
     * Filled by the also block right after construction; until then the drag-permission callback
     * sees null and allows the drag.
     */
    var instance: DampedDragAnimation? = null
}

/**
 * Owns indicator position, drag handling and glass drawing for a row of tabs; selectedProvider is
 * the source of truth for the resting index and onSelected is only called when a drag travels far
 * enough.
 */
@Composable
fun LiquidGlassBottomBar(
    modifier: Modifier = Modifier,
    selectedProvider: () -> Int,
    onSelected: (index: Int) -> Unit,
    onSelectedChange: ((Float) -> Unit)? = null,
    backdrop: Backdrop,
    tabsCount: Int,
    isLiquidGlassEnabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    val isLightTheme = !isInDarkTheme()
    val shape = remember { GlassShapes.bar }
    val accentColor = MaterialTheme.colorScheme.primary
    val contentColor = MaterialTheme.colorScheme.onSurfaceVariant
    // On glass the container drops to 40% alpha so the blurred backdrop shows through the fill.
    var containerColor = MaterialTheme.colorScheme.surfaceContainer
    if (isLiquidGlassEnabled) {
        containerColor = containerColor.copy(alpha = 0.4f)
    }

    // Combined with the caller's backdrop below, so the indicator's lens samples both layers.
    val tabsBackdrop = rememberLayerBackdrop()
    val density = LocalDensity.current
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr

    val scope = rememberCoroutineScope()

    // The two widths are written by the Row's onGloballyPositioned and stay 0 until first layout,
    // which is why several branches test for zero.
    var tabWidthPx by remember { mutableFloatStateOf(0f) }
    var totalWidthPx by remember { mutableFloatStateOf(0f) }
    // Absolute horizontal travel of the current drag, reset at drag end; it decides commit versus
    // snap-back.
    var dragDistancePx by remember { mutableFloatStateOf(0f) }
    // Raw accumulated drag pixels with a 0.01 visibility threshold; drag updates snap it and drag
    // end springs it back to 0.
    val offsetAnimation = remember { Animatable(0f, 0.01f) }
    val maxOffsetPx = with(density) { 4.dp.toPx() }
    // Small elastic shift of the whole bar while it is being dragged.
    val panelOffset by remember(maxOffsetPx) {
        derivedStateOf {
            if (totalWidthPx == 0f) 0f
            else {
                // Accumulated drag as a clamped fraction of bar width, eased on magnitude and
                // signed again: 100 px of drag on a 400 px bar gives 0.25, so the bar shifts by 4
                // dp times PanelEasing at 0.25 in the drag direction, and past a full width the
                // shift stays at its limit.
                val fraction = (offsetAnimation.value / totalWidthPx).fastCoerceIn(-1f, 1f)
                fraction.sign * maxOffsetPx * PanelEasing.transform(abs(fraction))
            }
        }
    }

    var currentIndex by remember(selectedProvider) { mutableIntStateOf(selectedProvider()) }

    // Created before the animation so the permission lambda passed into the constructor can reach
    // the very instance it is given to.
    val dragAnimationHolder = remember { DampedDragAnimationHolder() }
    // The remembered animation outlives this composition, so its callbacks read the latest ones.
    val latestSelectedProvider by rememberUpdatedState(selectedProvider)
    val latestOnSelected by rememberUpdatedState(onSelected)
    val latestOnSelectedChange by rememberUpdatedState(onSelectedChange)
    // Rebuilt when scope, tab count, density or direction change; it starts at the selected index
    // and is bounded to 0..tabsCount-1, so 4 tabs give 0f..3f. The lambdas below call targetValue,
    // animateToValue and updateValue on the animation itself.
    val dampedDragAnimation = remember(scope, tabsCount, density, isLtr) {
        DampedDragAnimation(
            scope,
            selectedProvider().toFloat(),
            0f..(tabsCount - 1).toFloat(),
            0.001f,
            1f,
            1.3928572f,
            { offset ->
                val animation = dragAnimationHolder.instance
                // Before the holder is filled there is no position to test, so the drag is
                // allowed.
                if (animation == null) {
                    true
                } else if (tabWidthPx == 0f) {
                    // Before layout there is no tab width to place the touch, so the drag is
                    // refused.
                    false
                } else {
                    // The touch offset is relative to the indicator and gets turned into bar
                    // coordinates: in LTR, with tab 100 px, value 2, padding 10 px and offset.x
                    // 15, globalTouchX is 10+200+15 = 225 and is accepted while at most
                    // totalWidthPx. RTL mirrors the indicator's left edge from the right end; only
                    // the horizontal range is checked.
                    val indicatorX = animation.value * tabWidthPx
                    val padding = with(density) { 4.dp.toPx() }
                    val globalTouchX = if (isLtr) {
                        offset.x + (padding + indicatorX)
                    } else {
                        offset.x + (totalWidthPx - padding - tabWidthPx - indicatorX)
                    }
                    0f <= globalTouchX && globalTouchX <= totalWidthPx
                }
            },
            {},
            {
                // Commit needs 35% of a tab of total travel, so a 100 px tab needs more than 35
                // px; before layout a 24 dp threshold is used.
                val threshold = if (tabWidthPx > 0f) tabWidthPx * 0.35f else with(density) { 24.dp.toPx() }
                val draggedFarEnough = dragDistancePx > threshold
                // Reset before branching so the next gesture counts from zero whatever happens
                // here.
                dragDistancePx = 0f
                if (draggedFarEnough) {
                    // Rounds the fractional position and clamps it to a valid tab: 1.6 becomes 2,
                    // and the indicator animates there before onSelected hears of it.
                    val targetIndex = Math.round(targetValue).coerceAtLeast(0).coerceAtMost(tabsCount - 1)
                    animateToValue(targetIndex.toFloat())
                    latestOnSelected(targetIndex)
                } else {
                    // A short drag returns to whatever the provider reports now, and skips the
                    // animation when the target already equals it.
                    val selectedValue = latestSelectedProvider().toFloat()
                    if (targetValue != selectedValue) {
                        animateToValue(selectedValue)
                    }
                }
                // In both branches the panel shift springs back to zero with damping ratio 1,
                // stiffness 300 and a 0.5 visibility threshold.
                scope.launch {
                    offsetAnimation.animateTo(0f, spring(1f, 300f, 0.5f))
                }
            },
            { _, dragAmount ->
                dragDistancePx += abs(dragAmount.x)
                // Travel is counted in both directions even before layout, but the position only
                // moves once a tab width exists to convert pixels.
                if (tabWidthPx > 0f) {
                    // Pixels become tab units and are negated in RTL: a +30 px drag on a 120 px
                    // tab adds 0.25 in LTR and subtracts 0.25 in RTL, then the result is clamped
                    // to the animation's range.
                    val newValue = (targetValue + dragAmount.x / tabWidthPx * (if (isLtr) 1f else -1f))
                        .coerceAtLeast(0f)
                        .coerceAtMost((tabsCount - 1).toFloat())
                    updateValue(newValue)
                    scope.launch {
                        // The raw offset is not clamped here; panelOffset clamps it when deriving
                        // the bar shift.
                        offsetAnimation.snapTo(offsetAnimation.value + dragAmount.x)
                    }
                    // Listeners get the unrounded position, such as 1.25 while between tabs 1 and
                    // 2.
                    latestOnSelectedChange?.invoke(newValue)
                }
            },
        ).also { dragAnimationHolder.instance = it }
    }

    // Whenever the provider's index changes, from a committed drag or from outside, or the
    // animation is rebuilt, the indicator animates to that index.
    val selectedNow = selectedProvider()
    LaunchedEffect(selectedNow, dampedDragAnimation) {
        dampedDragAnimation.animateToValue(selectedNow.toFloat())
    }

    // isBlurEnabled is checked again here because callers of this function can pass
    // isLiquidGlassEnabled directly.
    val useGlass = isLiquidGlassEnabled && isBlurEnabled()
    // The highlight follows the indicator's centre: value 1 with 100 px tabs gives x = 150 plus
    // panelOffset, measured from the right edge in RTL, at half the height. It is rebuilt when
    // tabWidthPx changes after layout.
    val interactiveHighlight = remember(scope, tabWidthPx) {
        InteractiveHighlight(scope) { size, _ ->
            val x = if (isLtr) {
                (dampedDragAnimation.value + 0.5f) * tabWidthPx + panelOffset
            } else {
                size.width - (dampedDragAnimation.value + 0.5f) * tabWidthPx + panelOffset
            }
            Offset(x, size.height / 2f)
        }
    }
    // Two copies of the same spec whose gravity-driven light1 is turned by -45° for the bar and
    // 90° for the indicator.
    val barHighlight = rememberGravityRotatedHighlight(iosIndicatorSpecular, -45f)
    val indicatorHighlight = rememberGravityRotatedHighlight(iosIndicatorSpecular, 90f)
    val combinedBackdrop = rememberCombinedBackdrop(backdrop, tabsBackdrop)

    // IntrinsicSize.Min sizes the bar from its children's minimum widths, such as the 64 dp
    // minimum of each item; the highlight's gesture modifier is attached with or without glass.
    Box(
        modifier = modifier.width(IntrinsicSize.Min).then(interactiveHighlight.gestureModifier),
        contentAlignment = Alignment.CenterStart
    ) {
        // Background layer filling the bar; the no-op clickable consumes taps between tabs so they
        // are not passed to content underneath.
        Box(
            Modifier
                .matchParentSize()
                .graphicsLayer { translationX = panelOffset }
                .dropShadow(shape, Shadow(24.dp, Color.Black, alpha = if (isLightTheme) 0.1f else 0.2f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .then(
                    if (useGlass) {
                        // While pressed the glass grows by about 16 dp overall: at full press a
                        // 320 px bar with 16 dp = 40 px scales to 1 + 40/320 = 1.125, and the
                        // width floor of 1 px avoids dividing by zero.
                        Modifier.drawBackdrop(
                            backdrop = backdrop,
                            shape = { shape },
                            effects = {
                                vibrancy()
                                blur(4.dp.toPx())
                                lens(24.dp.toPx(), 24.dp.toPx())
                            },
                            highlight = { barHighlight.copy(whiteIntensity2 = 0.75f).toHighlight() },
                            layerBlock = {
                                val width = size.width.coerceAtLeast(1f)
                                val scale = lerp(1f, 16.dp.toPx() / width + 1f, dampedDragAnimation.pressProgress)
                                scaleX = scale
                                scaleY = scale
                            },
                            onDrawSurface = { drawRect(containerColor) }
                        )
                    } else {
                        // Without glass the bar is a flat fill in the same shape.
                        Modifier.background(containerColor, shape)
                    }
                )
        )

        // The indicator needs a measured tab width, so it first appears after the Row's first
        // layout.
        if (tabWidthPx > 0f) {
            // One tab wide, and with the same 4 dp inset as the Row's padding, so value n lines it
            // up over tab n.
            val indicatorWidth = with(density) { tabWidthPx.toDp() }
            if (useGlass) {
                // Glass indicator: lens refraction, inner shadow and highlight strength all scale
                // with pressProgress, so at rest there is no refraction and only a 10% black or
                // white tint that fades out as the press reaches 1. The animation's own modifier
                // is attached here, so this is the element that takes the drag.
                Box(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .graphicsLayer {
                            // With CenterStart alignment the start is the right edge in RTL, so
                            // the shift is negated to move left toward higher indices.
                            val indicatorX = dampedDragAnimation.value * tabWidthPx
                            translationX = (if (isLtr) indicatorX else -indicatorX) + panelOffset
                        }
                        .drawBackdrop(
                            backdrop = combinedBackdrop,
                            shape = { shape },
                            effects = {
                                val progress = dampedDragAnimation.pressProgress
                                vibrancy()
                                blur(4.dp.toPx())
                                lens(10.dp.toPx() * progress, 14.dp.toPx() * progress, true)
                            },
                            highlight = { indicatorHighlight.copy(whiteIntensity2 = dampedDragAnimation.pressProgress).toHighlight() },
                            layerBlock = {
                                scaleX = dampedDragAnimation.scaleX
                                scaleY = dampedDragAnimation.scaleY
                                // Squash and stretch along the drag direction.
                                val velocityScale = dampedDragAnimation.velocity / SQUASH_VELOCITY_DIVISOR
                                scaleX /= 1f - (velocityScale * SQUASH_X_FACTOR).fastCoerceIn(-SQUASH_CLAMP, SQUASH_CLAMP)
                                scaleY *= 1f - (velocityScale * SQUASH_Y_FACTOR).fastCoerceIn(-SQUASH_CLAMP, SQUASH_CLAMP)
                            },
                            onDrawSurface = {
                                val progress = dampedDragAnimation.pressProgress
                                drawRect(
                                    color = (if (isLightTheme) Color.Black else Color.White).copy(alpha = 0.1f),
                                    alpha = 1f - progress
                                )
                                drawRect(Color.Black.copy(alpha = progress * 0.03f))
                            },
                            innerShadow = {
                                InnerShadow(
                                    radius = lerp(0.dp, 8.dp, dampedDragAnimation.pressProgress),
                                    color = Color.Black.copy(alpha = 0.15f),
                                    alpha = dampedDragAnimation.pressProgress
                                )
                            }
                        )
                        .then(dampedDragAnimation.modifier)
                        .height(56.dp)
                        .width(indicatorWidth)
                )
            } else {
                // Flat fallback: an accent tint at 15% alpha following the same translation; the
                // animation's modifier is not attached to this branch.
                Box(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .graphicsLayer {
                            val indicatorX = dampedDragAnimation.value * tabWidthPx
                            translationX = (if (isLtr) indicatorX else -indicatorX) + panelOffset
                        }
                        .clip(shape)
                        .background(accentColor.copy(alpha = 0.15f), shape)
                        .height(56.dp)
                        .width(indicatorWidth)
                )
            }
        }

        Row(
            Modifier
                .onGloballyPositioned { coordinates ->
                    totalWidthPx = coordinates.size.width.toFloat()
                    // The Row's 4 dp padding on each side is removed before an even split: 360 px
                    // wide with 8 dp = 20 px and 4 tabs gives 85 px per tab.
                    tabWidthPx = ((totalWidthPx - with(density) { 8.dp.toPx() }) / tabsCount).coerceAtLeast(0f)
                }
                .graphicsLayer { translationX = panelOffset }
                .then(if (useGlass) interactiveHighlight.modifier else Modifier)
                .height(64.dp)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tabs default to onSurfaceVariant, and their scale goes from 1 to 1.2 with press
            // progress, so half a press gives 1.1.
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalLiquidBarTabScale provides {
                    lerp(1f, TAB_PRESSED_SCALE, dampedDragAnimation.pressProgress)
                }
            ) {
                content()
            }
        }
    }
}

/**
 * The theme counts as dark when the background's luminance is under 0.5, whatever the system
 * setting says.
 */
@Composable
private fun isInDarkTheme(): Boolean =
    MaterialTheme.colorScheme.background.luminance() < LUMINANCE_DARK_THRESHOLD

// Turns the first light of the highlight so that it follows the device's gravity.
@Composable
private fun rememberGravityRotatedHighlight(
    highlight: HighlightSpec,
    angleDegrees: Float = 0f,
): HighlightSpec {
    // Only light1 is replaced; light2 and the other style fields are copied unchanged.
    val style = highlight.style
    val light = style.light1
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts at the zero vector, which falls below the direction threshold, so the light sits in
    // the default upward direction until readings arrive.
    var gravity by remember { mutableStateOf(GravityVector.Zero) }
    val smoothing = 0.15f
    DisposableEffect(context, lifecycleOwner, smoothing) {
        // With no sensor service or no gravity sensor nothing registers and gravity stays zero.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val previous = gravity
                // Readings are in m/s², so dividing by standard gravity makes 1.0 mean one g along
                // that axis.
                val x = event.values[0] / SensorManager.GRAVITY_EARTH
                val y = event.values[1] / SensorManager.GRAVITY_EARTH
                // Exponential smoothing moves 15% of the way to each reading: from 0 toward a
                // steady 1 it goes 0.15, then 0.2775.
                gravity = GravityVector(
                    previous.x + (x - previous.x) * smoothing,
                    previous.y + (y - previous.y) * smoothing,
                )
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        // Listening only between resume and pause stops sensor updates while the screen is not in
        // the foreground; an observer added to an already resumed lifecycle still receives
        // ON_RESUME.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (sensor != null) {
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
                }
                Lifecycle.Event.ON_PAUSE -> sensorManager?.unregisterListener(listener)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Unregistering here as well covers disposal while resumed, when no ON_PAUSE arrives.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            sensorManager?.unregisterListener(listener)
        }
    }
    val rotatedLight = remember(gravity, light, angleDegrees) {
        val gravityX = gravity.x
        val gravityY = gravity.y
        val lengthSq = gravityY * gravityY + gravityX * gravityX
        // A tilt vector longer than 0.1 (the square root of 0.01) is normalised; a weaker one,
        // such as (0, 0.05), falls back to straight up (0, -1).
        val (dirX, dirY) = if (lengthSq > GRAVITY_DIR_THRESHOLD_SQ) {
            val invLength = 1f / sqrt(lengthSq)
            (gravityX * invLength) to (gravityY * invLength)
        } else {
            0f to -1f
        }
        // The unit direction is rotated by the angle and shifted by the reference point: x =
        // cos·dx − sin·dy + 0.5, y = sin·dx + cos·dy + 0.7. For dir (0, 1) at 90° that gives
        // (-0.5, 0.7), with z kept from the original light.
        val radians = angleDegrees * PI / 180.0
        val cosA = cos(radians).toFloat()
        val sinA = sin(radians).toFloat()
        HighlightLight(
            pos = Offset3(
                cosA * dirX + LIGHT_REF_X - sinA * dirY,
                cosA * dirY + (sinA * dirX + LIGHT_REF_Y),
                light.pos.z
            ),
            color = light.color,
            intensity = light.intensity
        )
    }
    // Remembered on the spec and the rotated light, so unchanged inputs return the same instance
    // to the drawing lambdas.
    return remember(highlight, rotatedLight) {
        highlight.copy(style = style.copy(light1 = rotatedLight))
    }
}

/**
 * A provider of a lambda rather than a value, so tabs read the current scale during drawing
 * without recomposition.
 */
val LocalLiquidBarTabScale = staticCompositionLocalOf<() -> Float> { { 1f } }
private const val LUMINANCE_DARK_THRESHOLD = 0.5f
private const val GRAVITY_DIR_THRESHOLD_SQ = 0.01f
private const val LIGHT_REF_X = 0.5f
private const val LIGHT_REF_Y = 0.7f
/**
 * Squash example: velocity 1 gives 0.1, so scaleX is divided by 1 − 0.075 (about ×1.081) and
 * scaleY is multiplied by 1 − 0.025; the ±0.2 clamp caps each factor at any speed.
 */
private const val SQUASH_VELOCITY_DIVISOR = 10f
private const val TAB_PRESSED_SCALE = 1.2f
private const val SQUASH_X_FACTOR = 0.75f
private const val SQUASH_Y_FACTOR = 0.25f
private const val SQUASH_CLAMP = 0.2f
