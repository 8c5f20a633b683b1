/*
 * Packs many unrelated one-argument callbacks into one Function1 class: each instance holds two
 * captured values and a kind byte, and invoke switches on the kind to cast the captured values and
 * the argument to the types that branch expects. A kind paired with values of other types fails
 * with a ClassCastException only when invoked. Branches build on each other: kind 24 creates a
 * kind-26 instance as its completion callback, kind 12 draws through a kind-13 instance, and kind
 * 17 clips using SwitchMeasurePolicy kind 1. Any kind not listed falls to the view-attaching
 * branch.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.work.impl.model.SystemIdInfo

import io.github.dalbetor.relay.android.data.db.dao.SmsBlacklistHitDao_Impl
import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import io.github.dalbetor.relay.platform.ipc.PreparedSmsHookDispatch
import io.github.dalbetor.relay.platform.ipc.SmsHookDispatchCoordinator
import io.github.dalbetor.relay.ui.home.settings.BackupSelection
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import io.github.dalbetor.relay.ui.home.settings.onBackupLocationPicked
import io.github.dalbetor.relay.ui.home.settings.onBackupSelectionChosen
import io.github.dalbetor.relay.ui.home.settings.persistLanguageAndInvoke

import java.util.ArrayList

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A Function1 that stores two possibly-null contextual values plus a kind discriminator.
 */
class TaggedLambda : Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke; a value not matched by any case takes the final else branch.
     */
    val kind: Byte
    /**
     * The expected types of first and second are set entirely by kind, and each branch casts them
     * on every call.
     */
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind at 16 and stores range and flagsOwner in the order the kind-16 branch casts them.
     */
    constructor(highlightState: TextHighlightState, range: RangeSpec, flagsOwner: InsetFlagsOwner) {
        this.kind = 16
        this.first = range
        this.second = flagsOwner
    }

    override fun invoke(p1: Any?): Any? {
        when (this.kind.toInt()) {
            // Only wraps the pair in a PairDisposer tagged 11; nothing is added to the registry
            // here, unlike kinds 23 and 25.
            27 -> {
                val registry = first as AnimationRegistry
                val observer = second as EntryObserver
                return PairDisposer(registry, observer, 11)
            }
            // Reads and zeroes the pending delta before calling back, so each delta is delivered
            // once; e.g. pendingDelta 4.5 passes 4.5 and leaves 0.0, and anything added during the
            // callback waits for the next run.
            28 -> {
                val accumulator = first as DeltaAccumulator
                val callback = second as Function1<Any?, Any?>
                val delta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                callback.invoke(delta)
                return Unit
            }
            // Adds the entry to registry.groups before returning the disposer tagged 10 for it.
            25 -> {
                val registry = first as AnimationRegistry
                val entry = second as GroupEntry
                registry.groups.add(entry)
                return PairDisposer(registry, entry, 10)
            }
            // Clamps the incoming Float into the range before passing it to the function currently
            // held in the state; e.g. range 0..1 with input 1.3 passes 1.0. Always answers true.
            6 -> {
                val range = first as ClosedFloatingPointRange<*>
                val state: ReadableHolder = second as SnapshotStateListHolder
                val position = (p1 as Float).coerceIn(
                    (range.start as Number).toFloat(),
                    (range.endInclusive as Number).toFloat(),
                )
                (state.value as Function1<Any?, Any?>).invoke(position)
                return true
            }
            // Casts the argument to the chosen language code and leaves the work to the settings
            // helper.
            3 -> {
                val viewModel = first as SettingsViewModel
                val onDone = second as Function0<Unit>
                val code = p1 as String
                return persistLanguageAndInvoke(viewModel, onDone, code)
            }
            // Clips the layer to the selected text only when the layout snapshot was built for the
            // current text; a stale layout, no layout or no selected range leaves the layer
            // untouched.
            17 -> {
                val highlight = first as TextHighlightState
                val range = second as RangeSpec
                val layer = p1 as ApplyScope
                val text = highlight.text
                val layoutState = highlight.layoutState
                val layout = layoutState.value as TextLayoutSnapshot?
                var path: PathBuffer? = null
                // Comparing with the laid-out input text keeps offsets from an outdated layout
                // from being applied to new text.
                if (text == (if (layout != null) layout.input.text else null)) {
                    val current = layoutState.value as TextLayoutSnapshot?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        val selected = TextHighlightState.selectedRange(range, current)
                        if (selected != null) {
                            val end = selected.end
                            val start = selected.start
                            path = current.pathForRange(start, end)
                            val startBox = current.boxForOffset(start)
                            // The selection end is exclusive, so the last selected character sits
                            // at end - 1.
                            val lastIndex = end - 1
                            val endBox = current.boxForOffset(lastIndex)
                            // On a single line the path is shifted by the smaller left edge of the
                            // first and last characters, e.g. lefts 40 and 10 give 10; across
                            // lines left stays 0 so only the top is removed.
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastIndex)) Math.min(endBox.left, startBox.left) else 0.0f
                            val top = startBox.top
                            // Negated (left, top) offset, packed as two floats
                            path.translate(((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)) xor 0x8000000080000000uL.toLong())
                        }
                    }
                }
                // SwitchMeasurePolicy kind 1 returns this path as is, so the clip follows the
                // translated selection outline.
                if (path != null) {
                    layer.shape = SwitchMeasurePolicy(path, 1)
                    layer.clip = true
                }
                return Unit
            }
            // Registers the item in registry.items, then returns its disposer tagged 12.
            23 -> {
                val registry = first as AnimationRegistry
                val item = second as AnimatedItem
                registry.items.add(item)
                return PairDisposer(registry, item, 12)
            }
            // Multiplies the incoming packed size by the provider's current scale and writes a new
            // value only if width or height changed; e.g. 100x50 at scale 2 becomes 200x100, and
            // an equal result leaves the state untouched.
            14 -> {
                val scaleProvider = first as Function0<*>
                val state = second as SnapshotStateListHolder
                val size = p1 as SizeEquality
                val scale = (scaleProvider.invoke() as Number).toFloat()
                // The high 32 bits hold the width float and the low 32 bits the height, matching
                // how packed is rebuilt below.
                val width = Float.fromBits((size.packedValue shr 32).toInt()) * scale
                val height = Float.fromBits((size.packedValue and 0xFFFFFFFFL).toInt()) * scale
                if (Float.fromBits(((state.value as SizeEquality).packedValue shr 32).toInt()) != width ||
                    Float.fromBits(((state.value as SizeEquality).packedValue and 0xFFFFFFFFL).toInt()) != height
                ) {
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
                    state.value = SizeEquality(packed)
                }
                return Unit
            }
            // Places the item at the origin with a layer block built from params, tagged 7.
            5 -> {
                val placeable = first as PlaceableItem
                val params = second as BorderParams
                val layoutScope = p1 as UnitHolder
                UnitHolder.placeWithLayer(layoutScope, placeable, 0, 0, DispatchFunction2(params, 7), 4)
                return Unit
            }
            // Casts the argument to Float and leaves delivery to the sink together with the
            // callback.
            7 -> {
                val sink = first as FloatValueSink
                val callback = second as Function1<Any?, Any?>
                sink.deliver(p1 as Float, callback)
                return Unit
            }
            // Same placement as kind 5, but the layer block is built from the draw range state
            // with tag 22.
            19 -> {
                val placeable = first as PlaceableItem
                val rangeState = second as DrawRangeState
                val layoutScope = p1 as UnitHolder
                UnitHolder.placeWithLayer(layoutScope, placeable, 0, 0, DispatchFunction2(rangeState, 22), 4)
                return Unit
            }
            // Both scale axes read the first item's progress, while alpha reads the second item's
            // progress.
            21 -> {
                val scaleSource = first as AnimatedItem
                val alphaSource = second as AnimatedItem
                val layer = p1 as ApplyScope
                layer.scaleX = (scaleSource.progress.value as Number).toFloat()
                layer.scaleY = (scaleSource.progress.value as Number).toFloat()
                layer.alpha = (alphaSource.progress.value as Number).toFloat()
                return Unit
            }
            // Runs the insert on the connection passed as the argument and returns whatever the
            // DAO helper returns.
            8 -> {
                val dao = first as SmsBlacklistHitDao_Impl
                val hit = second as SmsBlacklistHit
                val connection = p1 as DbConnection
                return SmsBlacklistHitDao_Impl.insertHit(dao, hit, connection)
            }
            // Inserts the system id record through the store's insert adapter on the given
            // connection.
            11 -> {
                val store = first as SystemIdStore
                val info = second as SystemIdInfo
                val connection = p1 as DbConnection
                store.insertAdapter.insert(connection, info)
                return Unit
            }
            // Creates a fresh resource and graphics layer each time the draw cache is built, then
            // registers a draw lambda tagged 20 that captures them with the spec and style.
            10 -> {
                val spec = first as DrawSpec
                val style = second as StyleSpec
                val drawContext = p1 as DrawCacheContext
                val resource = ResourceFactory.newResource()
                val provider = drawContext.graphicsContextProvider
                val layer = (provider.invoke() as GraphicsContextRef).createLayer()
                return drawContext.onDraw(DrawingLambda(spec, style, layer, resource, 20))
            }
            // Attaches a kind-26 callback, wrapped in LockedCache, that remembers the calling
            // thread, so the completion work runs inline on that thread or is launched on scope
            // from any other; returns a ContinuationResult tagged 15 over the handle.
            24 -> {
                val handle = first as JobHandle
                val scope = second as CoroutineScope
                val thread = Thread.currentThread()
                val completionCallback = LockedCache(TaggedLambda(thread, scope, 26))
                (handle as CompletionNotifier).onCompletion(completionCallback)
                return ContinuationResult(handle, 15)
            }
            // Casts the argument to the chosen backup selection and hands it, with the callback
            // and uri, to the settings helper.
            2 -> {
                val onSelected = first as Function2<Any?, Any?, Any?>
                val uri = second as Uri
                val selection = p1 as BackupSelection
                return onBackupSelectionChosen(onSelected, uri, selection)
            }
            // Passes the boolean flag, the second captured value and the argument straight to the
            // sequence helper.
            0 -> {
                val flag = first as Ref.BooleanRef
                return `SequencesKt___SequencesKt$minus$1`.a(flag, second, p1)
            }
            // UNDISPATCHED runs the registry block in the caller's frame until its first
            // suspension, before the EffectResult tagged 4 is returned.
            22 -> {
                val scope = first as CoroutineScope
                val registry = second as AnimationRegistry
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = ScopeBlock(registry, null, 4))
                return EffectResult(4)
            }
            // Casts the argument to the picker result and lets the settings helper update the view
            // model and state.
            1 -> {
                val viewModel = first as SettingsViewModel
                val state = second as SnapshotStateListHolder
                val result = p1 as PickerResult
                return onBackupLocationPicked(viewModel, state, result)
            }
            // Uses the layer block already stored in spec instead of building one, unlike kinds 5
            // and 19.
            4 -> {
                val placeable = first as PlaceableItem
                val spec = second as GraphicsLayerSpec
                val layoutScope = p1 as UnitHolder
                UnitHolder.placeWithLayer(layoutScope, placeable, 0, 0, spec.layerBlock, 4)
                return Unit
            }
            // Measures the shape at the draw context's size and layout direction when the cache is
            // built, then draws through a kind-13 instance holding that outline and the fill
            // style.
            12 -> {
                val shape = first as LayoutScope
                val style = second as FillStyle
                val drawContext = p1 as DrawCacheContext
                val outline = shape.measure(drawContext.params.packedSize(), drawContext.params.layoutDirection, drawContext)
                val drawOutline = TaggedLambda(outline, style, 13)
                return drawContext.onDraw(DrawModifierCallback(drawOutline, 1))
            }
            // Builds the combined insets from the sides mask: bit 1 picks first, bit 2 second and
            // bit 4 third, each folded into the running value with combine whenever the running
            // value is non-null.
            16 -> {
                val range = first as RangeSpec
                val sides = (second as InsetFlagsOwner).sides
                val holder = p1 as SubscriptionHolder
                val source = range.source as InsetsSource
                val current = source.current()
                val baseValue = if (current != null) current.base else null
                // If a base value exists, startValue becomes the base combined with it even when
                // bit 1 is clear and startValue is null; e.g. mask 5 takes first and third, and
                // endValue becomes startValue combined with null.
                var startValue = if ((sides.mask() and 1) != 0) source.current()?.first else null
                if (baseValue != null) {
                    startValue = baseValue.combine(startValue)
                }
                var endValue = if ((sides.mask() and 2) != 0) source.current()?.second else null
                if (startValue != null) {
                    endValue = startValue.combine(endValue)
                }
                val extraValue = if ((sides.mask() and 4) != 0) source.current()?.third else null
                val combined = if (endValue != null) endValue.combine(extraValue) else extraValue
                // A fresh flag per invocation is shared with the subscriber lambda, and the new
                // subscription replaces the one held in holder.
                val matched = Ref.BooleanRef()
                holder.subscription = holder.source.subscribe(SwitchingLambda2(matched, range, combined, 12))
                return Unit
            }
            // Casts the argument to the action string and hands the prepared dispatch to the
            // coordinator with the context.
            9 -> {
                val context = first as Context
                val dispatch = second as PreparedSmsHookDispatch
                val action = p1 as String
                return SmsHookDispatchCoordinator.dispatchPrepared(context, dispatch, action)
            }
            // onClose always runs first; the target is closed only when no condition is given or
            // the condition returns true.
            15 -> {
                val onClose = first as Function0<*>
                val condition = second as CloseCondition?
                val target = p1 as CloseableTarget
                onClose.invoke()
                if (if (condition != null) condition.invoke() as Boolean else true) {
                    target.close()
                }
                return Unit
            }
            // Draws the stored outline using the brush from the fill style.
            13 -> {
                val outline = first as ShapeOutline
                val style = second as FillStyle
                val drawScope = p1 as DrawHelper
                OutlineDrawing.draw(drawScope, outline, style.brush())
                return Unit
            }
            // Draws the clock selector in order: a circle under the content, the content itself,
            // the selector circle in hand colour, a line from the canvas centre to the hand end, a
            // small centre dot, and the overlay circle on top.
            20 -> {
                val dialState = first as ClockDialState
                val colors = second as DialColors
                val drawScope = p1 as NodeDrawScope
                val centerXDp = DpOffsetParts.xOf(DecayAnimator.offsetOf(dialState))
                val centerX = drawScope.dpToPx(centerXDp)
                val centerY = drawScope.dpToPx(DpOffsetParts.yOf(DecayAnimator.offsetOf(dialState)))
                val center = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xFFFFFFFFL)
                // The selector radius scales half of 48dp by the dial radius relative to 256; e.g.
                // at density 1 with radius 128 it is 24 * 128 / 256 = 12 px.
                val halfSelector = drawScope.dpToPx(48.0f) / 2.0f
                val dialRadius = dialState.radius()
                val canvasState = drawScope.canvasState
                val selectorRadius = halfSelector * canvasState.toPx(dialRadius) / canvasState.toPx(256.0f)
                val handColor = colors.handColor
                DrawHelper.drawCircleDefault(drawScope, ColorMath.fromArgb(4278190080L), selectorRadius, center, null, 0, 56)
                drawScope.drawContent()
                DrawHelper.drawCircleDefault(drawScope, handColor, selectorRadius, center, null, 11, 56)
                val strokeWidth = drawScope.dpToPx(2.0f)
                // The hand end is the selector centre plus (cos, sin) of the current angle times
                // selectorRadius, so the angle is read as radians.
                val handX = selectorRadius * Math.cos((dialState.angle.currentValue() as Number).toFloat().toDouble()).toFloat()
                val handY = Math.sin((dialState.angle.currentValue() as Number).toFloat().toDouble()).toFloat() * selectorRadius
                val handEnd = DelayRequest.plus(center, (handX.toRawBits().toLong() shl 32) or (handY.toRawBits().toLong() and 0xFFFFFFFFL))
                DrawHelper.drawLineDefault(drawScope, handColor, AnnotatedTextUtils.centerOf(canvasState.size()), handEnd, strokeWidth, 0, 240)
                DrawHelper.drawCircleDefault(drawScope, handColor, drawScope.dpToPx(8.0f) / 2.0f, AnnotatedTextUtils.centerOf(canvasState.size()), null, 0, 120)
                DrawHelper.drawCircleDefault(drawScope, colors.overlayColor, selectorRadius, center, null, 4, 56)
                return Unit
            }
            // Places fixed-offset items first, then items whose offset comes from a provider; a
            // null provider places at packed offset 0, and a null list is skipped.
            18 -> {
                val placements = first as ArrayList<*>?
                val lazyPlacements = second as ArrayList<*>?
                val layoutScope = p1 as UnitHolder
                if (placements != null) {
                    for (i in placements.indices) {
                        val (placeable, offset) = placements[i] as Pair<*, *>
                        UnitHolder.placeAt(layoutScope, placeable as PlaceableItem, (offset as PackedOffset).packedValue)
                    }
                }
                if (lazyPlacements != null) {
                    for (i in lazyPlacements.indices) {
                        val (placeable, offsetProvider) = lazyPlacements[i] as Pair<*, *>
                        val provider = offsetProvider as Function0<*>?
                        UnitHolder.placeAt(
                            layoutScope,
                            placeable as PlaceableItem,
                            if (provider != null) (provider.invoke() as PackedOffset).packedValue else 0L,
                        )
                    }
                }
                return Unit
            }
            // Runs fn inline when invoked on the thread captured at registration; from any other
            // thread it is launched on scope instead.
            26 -> {
                val thread = first as Thread
                val scope = second as CoroutineScope
                val fn = p1 as Function0<*>
                if (thread === Thread.currentThread()) {
                    fn.invoke()
                } else {
                    scope.launch(block = RunBlock(fn, null, 5))
                }
                return Unit
            }
            else -> {
                // Any kind not matched above attaches the view at once and returns a disposer
                // pairing the attacher and view with tag 13.
                val attacher = first as ViewAttacher
                val view = second as View
                attacher.attach(view)
                return PairDisposer(attacher, view, 13)
            }
        }
    }
}
