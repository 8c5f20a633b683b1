/*
 * Packs many unrelated one-argument callbacks into a single Function1 class, where the constructor
 * fixes a captured target and a kind, and invoke picks one branch by that kind. Each kind from 0
 * to 28 has its own branch, and any other kind falls through to the final TripleSerializer call.
 * Invoke casts both target and the argument to the types that branch expects, so a mismatched pair
 * fails with ClassCastException. The branches set graphics layer properties, record measured sizes
 * and state reads, draw content, answer autofill toggle requests, match drag-and-drop MIME types
 * and clamp scroll offsets. The class keeps no mutable state of its own; every change lands on the
 * captured target or on the argument.
 */
package unnamed

import android.content.ClipDescription
import android.graphics.drawable.Drawable
import android.view.autofill.AutofillValue

import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceEditScope
import io.github.dalbetor.uikit.theme.ThemeRevealState
import io.github.dalbetor.uikit.theme.drawThemeReveal

import kotlin.sequences.`SequencesKt___SequencesKt$minus$2`

import kotlinx.atomicfu.locks.ThreadParker
import kotlinx.coroutines.tasks.TasksKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

// One-argument function whose behaviour is selected by [kind]; [target] is the captured value.
class DispatchFunction2(
    private val target: Any?,
    private val kind: Byte
) : Function1<Any?, Any?> {

    /**
     * Selects kind 8, which writes each measured size into the target's width and height states;
     * density and owner are not stored.
     */
    constructor(density: DensityScope, target: MeasuredSizeState, owner: MeasureOwner) : this(target, 8)

    /**
     * Selects kind 14, which uses the target as the callback that receives context-menu data found
     * during a traversal; key is not stored.
     */
    constructor(target: DispatchFunction2, key: ContextMenuKey) : this(target, 14)

    /**
     * Kinds are tested in order, and the first one that matches returns. The result is Unit for
     * most setter branches, a Boolean for the autofill, traversal and MIME branches, and a
     * computed value for kinds 4, 11, 16 and 19.
     */
    override fun invoke(input1: Any?): Any? {
        val value = target
        if (kind == 0.toByte()) {
            // Passes the captured array and the argument straight to a helper and returns whatever
            // it returns.
            return `SequencesKt___SequencesKt$minus$2`.a(value as Array<Any?>, input1)
        }
        if (kind == 1.toByte()) {
            return SerializersModuleCollector.a(value as KSerializer<*>, input1 as List<*>)
        }
        if (kind == 2.toByte()) {
            return SettingsRepository.applyVerificationUpdate(value as VerificationSettingsUpdate, input1 as PreferenceEditScope)
        }
        if (kind == 3.toByte()) {
            val spec = value as ShadowSpec
            val layer = input1 as LayerPropertiesScope
            // Elevation scales with layer.density(), giving 6.0 at density 2.0, while shape, clip
            // and both shadow colours come from the spec.
            layer.setShadowElevation(layer.density() * 3.0f)
            layer.setShape(spec.shape)
            layer.setClip(spec.clip)
            layer.setAmbientShadowColor(spec.ambientColor)
            layer.setSpotShadowColor(spec.spotColor)
            return Unit
        }
        if (kind == 4.toByte()) {
            val source = value as FixedOffsetSource
            // The size is cast only to check its type; the returned offset depends on
            // source.offset alone.
            input1 as PackedIntSize
            val offset = source.offset
            return PackedIntOffset(offset)
        }
        if (kind == 5.toByte()) {
            val spec = value as LayerSpec
            val layer = input1 as LayerPropertiesScope
            layer.setScaleX(spec.scaleX)
            layer.setScaleY(spec.scaleY)
            layer.setAlpha(spec.alpha)
            // Translation and X/Y rotation are forced to zero, the render effect is cleared and
            // compositing strategy 0 is used; every other property is copied from the spec.
            layer.setTranslationX(0.0f)
            layer.setTranslationY(0.0f)
            layer.setShadowElevation(spec.shadowElevation)
            layer.setRotationX(0.0f)
            layer.setRotationY(0.0f)
            layer.setRotationZ(spec.rotationZ)
            layer.setCameraDistance(spec.cameraDistance)
            layer.setTransformOrigin(spec.transformOrigin)
            layer.setShape(spec.shape)
            layer.setClip(spec.clip)
            layer.setRenderEffect(null)
            layer.setAmbientShadowColor(spec.ambientShadowColor)
            layer.setSpotShadowColor(spec.spotShadowColor)
            layer.setCompositingStrategy(0)
            layer.setBlendMode(spec.blendMode)
            layer.onPropertiesChanged()
            layer.setColorFilter(spec.colorFilter)
            return Unit
        }
        if (kind == 6.toByte()) {
            val manager = value as SnapshotFlowManager
            val channel = manager.subscription!!
            if (manager.subscription != channel) {
                PreconditionErrors.raise("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
            }
            // A single watched object is kept on its own until a second one arrives, then both move into a set.
            val collection = manager.workingWatchSet
            val sole = manager.workingSoleWatchedObject
            if (collection == null) {
                if (sole == null) {
                    // When nothing is being watched yet, the argument becomes the sole object and
                    // no set is allocated.
                    manager.workingSoleWatchedObject = input1
                } else {
                    val set = WatchSet()
                    set.add(sole)
                    set.add(input1)
                    manager.workingWatchSet = set
                    manager.workingSoleWatchedObject = null
                }
            } else {
                // The promotion branch clears the sole slot whenever it creates the set, so a sole
                // object next to an existing set breaks that invariant and raises.
                if (sole != null) {
                    PreconditionErrors.raise("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                }
                collection.add(input1)
            }
            return Unit
        }
        if (kind == 7.toByte()) {
            val state = value as ScaleAnimationState
            val layer = input1 as LayerPropertiesScope
            val scale = state.scale
            layer.setScaleX((scale.value as Number).toFloat())
            layer.setScaleY((scale.value as Number).toFloat())
            return Unit
        }
        if (kind == 8.toByte()) {
            val sizeState = value as MeasuredSizeState
            val size = input1 as PackedIntSize
            // Width sits in the high 32 bits and height in the low 32 bits, so 0x00000064000000C8
            // yields width 100 and height 200.
            val width = (size.packed shr 32).toInt()
            sizeState.widthState.setIntValue(width)
            val height = (size.packed and 0xffffffffL).toInt()
            sizeState.heightState.setIntValue(height)
            return Unit
        }
        if (kind == 9.toByte()) {
            val observer = value as StateReadObserver
            // Everything below runs under observer.lock, so other code holding the same lock
            // cannot change the current map, scope or token halfway through recording a read.
            synchronized(observer.lock) {
                val map = observer.currentMap!!
                val scope = map.currentScope!!
                val token = map.currentToken
                var reads = map.currentScopeReads
                // The per-scope ReadCounts is created on the first read in a scope and registered
                // in scopeToValues, so later reads in that scope reuse it through
                // currentScopeReads.
                if (reads == null) {
                    reads = ReadCounts()
                    map.currentScopeReads = reads
                    map.scopeToValues().set(scope, reads)
                }
                map.recordRead(input1, token, scope, reads)
            }
            return Unit
        }
        if (kind == 10.toByte()) {
            val drawer = value as ContentDrawer
            input1 as DrawingScope
            (drawer as NodeDrawScope).drawContent()
            return Unit
        }
        if (kind == 11.toByte()) {
            val density = value as DensityScope
            input1 as Float
            // The float argument is ignored; the result is always density.toPx(56.0f).
            return density.toPx(56.0f)
        }
        if (kind == 12.toByte()) {
            return TasksKt.b(value as CancellationHandle, input1 as Throwable)
        }
        if (kind == 13.toByte()) {
            val drawable = value as Drawable
            val scope = input1 as DrawingScope
            val canvas = scope.drawContext().canvas()
            // Size packs the float bits of width in the high half and of height in the low half,
            // and each value is truncated, so 100.7 by 50.2 gives bounds 0, 0, 100, 50.
            drawable.setBounds(
                0,
                0,
                Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()
            )
            drawable.draw(CanvasBridge.nativeCanvas(canvas))
            return Unit
        }
        if (kind == 14.toByte()) {
            val callback = value as DispatchFunction2
            val node = input1 as TraversableNode
            // A ContextMenuDataNode hands its menuData to the callback and returns true; any other
            // node type raises.
            if (node is ContextMenuDataNode) {
                callback.invoke(node.menuData)
                return true
            }
            IllegalStateErrors.raise("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            return null
        }
        if (kind == 15.toByte()) {
            val receiver = value as CallbackTarget
            (input1 as Function1<Any?, Any?>).invoke(receiver)
            return Unit
        }
        if (kind == 16.toByte()) {
            val state = value as MenuAnchorState
            val coordinates = input1 as NodeCoordinates
            // A null anchor state falls back to MenuAnchor.DEFAULT.
            val anchor = state.menuState.anchorState.value as MenuAnchor? ?: MenuAnchor.DEFAULT
            val containerCoordinates = state.coordinatesProvider.coordinates()
            if (containerCoordinates != null) {
                return MenuPositioning.computePosition(anchor, containerCoordinates, coordinates)
            }
            // Positioning needs the container's coordinates, so a null from the provider raises
            // here.
            NullValueErrors.raise("Required value was null.")
            UnreachableErrors.raise()
            return null
        }
        if (kind == 17.toByte()) {
            val provider = value as MimeTypesProvider
            val primaryClipDescription: ClipDescription? = (input1 as DragAndDropEventHolder).dragEvent.clipDescription
            val filters = provider.invoke() as Iterable<MimeTypeFilter>
            // An empty collection returns false at once; an empty non-collection iterable also
            // reaches false after the loop.
            if (filters is Collection<*> && filters.isEmpty()) {
                return false
            }
            for (filter in filters) {
                // A filter matches when it is ANY, or when a clip description exists and has its
                // MIME type. With filters [image/png, ANY] and no description, png is skipped and
                // ANY returns true.
                if (filter != MimeTypeFilter.ANY
                    && (primaryClipDescription == null || !primaryClipDescription.hasMimeType(filter.mimeType))) {
                    continue
                }
                return true
            }
            return false
        }
        if (kind == 18.toByte()) {
            val sequence = value as CharSequence
            val receiver = input1 as SemanticsReceiver
            // A StyledText is reused as it is, and any other text is wrapped; the result is stored
            // under TEXT as a one-element list.
            val text = if (sequence is StyledText) sequence else StyledText(sequence.toString())
            receiver.set(SemanticsKeys.TEXT, listOf(text))
            return Unit
        }
        if (kind == 19.toByte()) {
            val state = value as ScrollOffsetState
            var delta = input1 as Float
            val offset = state.offset
            // The delta is clamped so the offset stays between 0 and maxOffset, and the amount
            // actually applied is returned. With offset 90, max 100 and delta 30, 120 exceeds 100,
            // so the delta becomes 10. With offset 5 and delta -20, it becomes -5.
            val newValue = offset.floatValue() + delta
            val maxOffset = state.maxOffset
            if (newValue > maxOffset.floatValue()) {
                delta = maxOffset.floatValue() - offset.floatValue()
            } else if (newValue < 0.0f) {
                delta = -offset.floatValue()
            }
            offset.setFloatValue(offset.floatValue() + delta)
            return delta
        }
        if (kind == 20.toByte()) {
            return drawThemeReveal(value as ThemeRevealState, input1 as ContentDrawer)
        }
        if (kind == 21.toByte()) {
            return ThreadParker.a(value as ThreadParker, input1 as Thread)
        }
        if (kind == 22.toByte()) {
            val state = value as RotationAnimationState
            val layer = input1 as LayerPropertiesScope
            layer.setRotationX((state.rotationX.value as Number).toFloat())
            layer.setRotationY((state.rotationY.value as Number).toFloat())
            // Camera distance is twelve times the layer density, and the rotations are read from
            // animated state values.
            layer.setCameraDistance(layer.density() * 12.0f)
            layer.setTransformOrigin(state.transformOrigin)
            return Unit
        }
        if (kind == 23.toByte()) {
            val node = value as ToggleableNode
            val request = input1 as AutofillRequest
            if (node.enabled) {
                val autofillValue: AutofillValue = request.value
                // A value that is not a toggle becomes null, so a disabled node and a non-toggle
                // request both end with false.
                val toggle: Boolean? = if (autofillValue.isToggle) autofillValue.toggleValue else null
                if (toggle != null) {
                    node.onValueChange.invoke(toggle)
                    return true
                }
            }
            return false
        }
        if (kind == 24.toByte()) {
            val state = value as OffsetAnimationState
            val progress = input1 as AnimationProgress
            state.updateOffset((progress.valueState.value as Number).toFloat())
            return Unit
        }
        if (kind == 25.toByte()) {
            val controller = value as OffsetController?
            val intValue = input1 as Int
            if (controller != null) {
                val state = (controller as OffsetControllerImpl).state
                if (state != null) {
                    val pinnedState = state.pinnedState
                    // The threshold is the negated argument, so 48 becomes -48.0, and nothing
                    // happens unless it differs from the stored one.
                    val threshold = -intValue.toFloat()
                    if (state.threshold != threshold) {
                        val pinned = pinnedState.value as Boolean
                        state.threshold = threshold
                        // When the state was pinned, the offset snaps to the new threshold if it
                        // was negative and to 0 otherwise, and the state is then unpinned.
                        if (pinned) {
                            state.updateOffset(if (state.offset.floatValue() < 0.0f) threshold else 0.0f)
                            pinnedState.value = false
                        }
                    }
                }
            }
            return Unit
        }
        if (kind == 26.toByte()) {
            val registration = value as ObserverRegistration
            input1 as EffectScope
            // The effect scope is only type-checked; the returned DisposeCallback wraps the
            // registration.
            return DisposeCallback(registration, 17)
        }
        if (kind == 27.toByte()) {
            val registration = value as CallbackRegistration
            input1 as EffectScope
            return DisposeCallback(registration, 16)
        }
        if (kind == 28.toByte()) {
            val node = value as TriStateToggleNode
            val request = input1 as AutofillRequest
            // An indeterminate node never accepts autofill and returns false.
            if (node.enabled && node.state != ToggleState.Indeterminate) {
                val autofillValue: AutofillValue = request.value
                val toggle: Boolean? = if (autofillValue.isToggle) autofillValue.toggleValue else null
                if (toggle != null) {
                    // onClick fires only when the requested state differs from the current one;
                    // with state On and toggle true there is no click, but the result is still
                    // true.
                    if (node.state != (if (toggle) ToggleState.On else ToggleState.Off)) {
                        node.onClick.invoke()
                    }
                    return true
                }
            }
            return false
        }
        // Reached by any kind outside 0 to 28.
        return TripleSerializer.a(value as TripleSerializer<*, *, *>, input1 as ClassSerialDescriptorBuilder)
    }
}
