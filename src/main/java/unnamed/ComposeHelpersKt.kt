/*
 * Composable functions written straight against the composer. ColoredBadge, IconFrame and
 * SliderTrack each open a restart group, pack per-parameter change bits into a dirty int and run
 * their body only when shouldExecute allows. After closing the group, each stores a restart lambda
 * holding its arguments, with any defaults already applied. ColoredBadge shows its content in an
 * anchored overlay, IconFrame draws a fill behind a fixed-size spacer, and SliderTrack forwards
 * theme defaults and the largest top inset to SheetLayout. The remaining helpers wait for pointer
 * release, run a handler block and draw a circle.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

fun ColoredBadge(
    state: OverlayState,
    modifier: Modifier,
    color: Long,
    composer: Composer?,
    changed: Int, defaults: Int
) {
    var color = color
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1776202187)
    // Each parameter owns a 3-bit slot, where 4 means changed and 2 unchanged for state, 32/16 for
    // modifier and 256/128 for color; color is compared only when bit value 4 of defaults is
    // clear.
    var dirty = (if (composerImpl.changed(state)) 4 else 2) or changed or
            (if (composerImpl.changed(modifier)) 32 else 16) or
            (if ((defaults and 4) == 0 && composerImpl.changed(color)) 256 else 128)
    // The mask keeps bit 0 and each slot's unchanged bit, and the body may be skipped only when
    // the result is 146; all three unchanged with bit 0 clear gives 2 or 16 or 128 = 146.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.startDefaults()
        // With bit 0 of changed set and the defaults still valid, the defaults group is skipped
        // and color keeps the value passed in.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else if ((defaults and 4) != 0) {
            // A defaulted color has no caller value to compare, so its slot bits 0x380 are cleared
            // before it is replaced.
            dirty = dirty and 0x380.inv()
            // Both packed halves are NaN: the unspecified value.
            color = 9205357640488583168L
        }
        composerImpl.endDefaults()
        val stateFlags = dirty and 0xe
        var properties = composerImpl.rememberedValue()
        // The lambda captures state, so it is rebuilt when state's slot reads 4 and otherwise
        // reused from the slot.
        if (stateFlags == 4 || properties === EmptySlot.INSTANCE) {
            properties = IndexedLambda(state, 7.toByte())
            composerImpl.updateRememberedValue(properties)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsModifier = SemanticsModifiers.semantics(modifier, false, properties as (Any?) -> Unit)
        OverlayBox.show(
            state,
            OverlayPositions.anchored,
            ComposableLambdas.composableLambda(
                -1653527038,
                BadgeContent(color, semanticsModifier), composerImpl
            ),
            composerImpl,
            stateFlags or 0x1b0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When a scope comes back, its block re-invokes ColoredBadge with the same arguments, color
    // after any default.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ColoredBadgeRestart(state, modifier, color, changed, defaults)
    }
}

fun IconFrame(modifier: Modifier, composer: Composer?, changed: Int, defaults: Int) {
    var modifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(694251107)
    val modifierDefault = defaults and 1
    // Bit 0 of defaults marks an omitted modifier; OR-ing 6 gives (dirty and 3) == 2 when bit 0 of
    // changed is clear, so the body may be skipped.
    val dirty = if (modifierDefault != 0) {
        changed or 6
    } else {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        if (modifierDefault != 0) {
            modifier = EmptyModifier.INSTANCE
        }
        val sized = SizeModifiers.size(modifier, 20.710678f, 25.0f)
        // The colour is read on each run of the body and captured by the fill lambda, which draws
        // behind the fixed-size modifier.
        val color = (composerImpl.consume(ColorLocals.defaultSpec) as ContentColor).value
        Spacers.spacer(composerImpl, DrawModifiers.drawBehind(sized, FillLambda(color, 0.toByte())))
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // modifier may already be EmptyModifier here, and defaults is passed on as received, so a
        // restart substitutes it again.
        scope.block = IconFrameRestart(modifier, changed, defaults)
    }
}

fun SliderTrack(
    modifier: Modifier,
    label: String,
    containerColor: Long,
    enabled: Boolean,
    cornerRadius: Float,
    maxWidth: Float,
    onDismiss: () -> Unit,
    firstColor: Long, secondColor: Long,
    dismissible: Boolean, scrimColor: Long,
    showHandle: Boolean, animated: Boolean,
    content: Callback,
    composer: Composer?,
    changed: Int
) {
    var containerColor = containerColor
    var enabled = enabled
    var cornerRadius = cornerRadius
    var maxWidth = maxWidth
    var firstColor = firstColor
    var secondColor = secondColor
    var dismissible = dismissible
    var scrimColor = scrimColor
    var showHandle = showHandle
    var animated = animated
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1860537840)
    // A slot is compared here only when its bits in changed are 0; nonzero bits from the caller
    // are taken as given. The first slot compares the constant true, not a parameter.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(true)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(label)) 256 else 128)
    }
    var dirty2 = dirty or 0x6c00
    if ((0x30000 and changed) == 0) {
        dirty2 = 0x16c00 or dirty
    }
    var dirty3 = 0x180000 or dirty2
    if ((changed and 0xc00000) == 0) {
        dirty3 = 0x580000 or dirty2
    }
    if ((0x6000000 and changed) == 0) {
        dirty3 = dirty3 or 0x2000000
    }
    if ((changed and 0x30000000) == 0) {
        // onDismiss is compared by instance: 536870912 marks changed and 268435456 unchanged.
        dirty3 = dirty3 or (if (composerImpl.changedInstance(onDismiss)) 536870912 else 268435456)
    }
    // 0x12492493 keeps bit 0 and the unchanged bit of every slot; 306783378 is that mask without
    // bit 0, so skipping needs every slot unchanged and bit 0 clear.
    if (composerImpl.shouldExecute(dirty3 and 1, (0x12492493 and dirty3) != 306783378)) {
        composerImpl.startDefaults()
        val flags: Int
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            // The same mask is applied in both branches, so the flags forwarded below do not
            // depend on whether defaults were recomputed.
            flags = dirty3 and 0xf038ffff.toInt()
        } else {
            // Container and scrim colours come from the colour scheme, the scrim being onSurface
            // at 0.2 alpha; the other defaults are fixed values.
            val colorSchemeLocal = ThemeLocals.colorScheme
            containerColor = (composerImpl.consume(colorSchemeLocal) as ColorScheme).surface()
            firstColor = TrackDefaults.firstColor
            secondColor = TrackDefaults.secondColor
            scrimColor = ColorUtils.withAlpha((composerImpl.consume(colorSchemeLocal) as ColorScheme).onSurface(), 0.2f)
            maxWidth = 640.0f
            flags = dirty3 and 0xf038ffff.toInt()
            showHandle = true
            enabled = true
            dismissible = true
            cornerRadius = 28.0f
            animated = true
        }
        composerImpl.endDefaults()
        val statusBarsTop = InsetsPadding.asPaddingValues(InsetsHolder.current(composerImpl).statusBars, composerImpl).calculateTopPadding()
        val captionBarTop = InsetsPadding.asPaddingValues(InsetsHolder.current(composerImpl).captionBar, composerImpl).calculateTopPadding()
        val cutoutTop = InsetsPadding.asPaddingValues(InsetsHolder.current(composerImpl).displayCutout, composerImpl).calculateTopPadding()
        // The non-short-circuit or runs all three comparisons on every pass, so each inset is
        // recorded even when an earlier one already changed.
        val insetsChanged = composerImpl.changed(statusBarsTop) or composerImpl.changed(captionBarTop) or composerImpl.changed(cutoutTop)
        var topInset = composerImpl.rememberedValue()
        if (insetsChanged || topInset === EmptySlot.INSTANCE) {
            // The largest of the three top insets.
            topInset = maxOf(
                DpValue(statusBarsTop),
                DpValue(captionBarTop),
                DpValue(cutoutTop)
            )
            composerImpl.updateRememberedValue(topInset)
        }
        val topPadding = topInset as DpValue
        // The handle and body lambdas read onDismiss through this state, so they see the most
        // recent callback passed here.
        val onDismissState: UpdatedState =
            StateHelpers.rememberUpdated(onDismiss, composerImpl)
        val handle = ComposableLambdas.composableLambda(
            1601983330,
            SheetHandleContent(onDismissState, showHandle), composerImpl
        )
        val body = ComposableLambdas.composableLambda(
            -563628980,
            SheetBodyContent(onDismissState, content, 1.toByte()), composerImpl
        )
        // The shifts move slots of flags into the positions used by SheetLayout's two flag
        // arguments, with fixed bits OR-ed in for the rest.
        val shiftedLeft = flags shl 21
        val shiftedRight = flags shr 9
        SheetLayout.layout(
            containerColor,
            cornerRadius,
            maxWidth,
            firstColor,
            secondColor,
            scrimColor,
            handle,
            modifier,
            label,
            enabled,
            onDismiss,
            dismissible,
            showHandle,
            animated,
            topPadding,
            body,
            composerImpl,
            (flags and 0xe) or 0xc00000 or (shiftedLeft and 0xe000000) or (shiftedLeft and 0x70000000),
            (shiftedRight and 0xe) or 0x30000000 or (shiftedRight and 0x70) or ((flags shr 12) and 0x380) or
                    ((flags shr 18) and 0x1c00) or 0xdb6000
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SliderTrackRestart(
            modifier, label, containerColor, enabled, cornerRadius, maxWidth, onDismiss,
            firstColor, secondColor, dismissible, scrimColor, showHandle, animated, content, changed
        )
    }
}

// Waits for events until no change is pressed any more.
suspend fun PointerEvent.collectAllActive(pass: EventPass) {
    val handler = this as PointerHandlerCoroutine
    // Returns at once if the current event has no pressed change; otherwise it awaits at least one
    // more event and returns on the first one with none pressed.
    if (handler.modifierNode.currentEvent.changes.none { (it as GestureEvent).pressed }) {
        return
    }
    var event = handler.awaitEvent(pass) as InputEvent
    while (event.changes.any { (it as GestureEvent).pressed }) {
        event = handler.awaitEvent(pass) as InputEvent
    }
}

/**
 * The block runs through the node's handler with the caller's coroutine context.
 */
suspend fun InputScope.launchCollecting(block: suspend CoroutineScope.() -> Unit) {
    (this as InputNode).runHandler(HandlerBlock(coroutineContext, block, null, 0.toByte()))
}

fun DrawingScope.drawOffsetLabel(color: Long, diameter: Float, endPadding: Float) {
    val radius = diameter / 2.0f
    // size packs width bits high and height bits low; width 100, height 40, diameter 20 and
    // endPadding 8 give radius 10, x 82 and y 20, putting the circle's right edge 8 from the right
    // side.
    val x = Float.fromBits((size shr 32).toInt()) - radius - endPadding
    val y = Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
    // Center is packed as two float bit patterns: x high, y low.
    drawCircle(color, radius, (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}
