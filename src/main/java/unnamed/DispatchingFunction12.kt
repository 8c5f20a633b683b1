/*
 * Wraps many unrelated one-argument callbacks in a single Function1 class: each instance keeps
 * four untyped captured values plus a byte tag, and invoke casts those values and the argument to
 * the types its branch expects. Some branches only pass the captured values on to UI, settings,
 * database or SMS helpers. Others do work inline: animation clamping, layer alpha, scale and
 * origin, a frame-driven transition clock, drag and scroll stepping, navigation, subscription
 * setup and large-area drawing. Branches 12 and 13 share state through Ref holders: a drag offset,
 * an event and a flag that one call writes and a later call reads.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao_Impl
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.ui.home.settings.BackupSelection
import io.github.dalbetor.relay.ui.home.settings.BackupSourceType
import io.github.dalbetor.relay.ui.home.settings.onBackupSelectionConfirmed
import io.github.dalbetor.relay.ui.home.settings.onImportSourceSelected
import io.github.dalbetor.relay.ui.home.settings.onRuntimeLogUriSelected
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel
import io.github.dalbetor.relay.ui.record.onBlacklistHitAction
import io.github.dalbetor.relay.ui.record.onCodeRecordItemAction
import io.github.dalbetor.relay.ui.record.onCodeRecordMessageSelected
import io.github.dalbetor.relay.ui.record.onCodeRecordUriSelected
import io.github.dalbetor.relay.ui.sender.SenderViewModel
import io.github.dalbetor.relay.ui.sender.onSenderActionSelected
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.verification.HostSmsCodeActionWiring
import io.github.dalbetor.smscode.verification.SmsMessage
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preference.applySelectedLanguage
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/**
 * A [Function1] that runs one of several callbacks, selected by [tag].
 * The four captured values are interpreted differently for each tag.
 */
class DispatchingFunction12(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val tag: Byte
) : Function1<Any?, Any?> {
    /**
     * Stores function2 in the third slot and function1 in the fourth, with tag 19. Branch 19 reads
     * them back from those slots, so KeyedElement receives set, function, function1, the context,
     * then function2, the same order as this constructor's parameters.
     */
    constructor(set: Set<*>, function: Function0<Unit>, function1: Function0<Unit>, function2: Function1<Any?, Unit>) : this(
        set, function, function2, function1, 19.toByte())
    /**
     * The flag parameter comes first here but is stored in the fourth slot with tag 14. That is
     * where branch 14 reads it; host, target and bundle fill slots one to three.
     */
    constructor(handled: Ref.BooleanRef, host: NavigationHost, target: NavigationTarget, bundle: Bundle) : this(
        host, target, bundle, handled, 14.toByte())

    /**
     * The casts to generic function types and to Ref.ObjectRef cannot be checked at runtime
     * because of erasure, so each cast only tests the raw class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Tags 0 to 20 have their own branches. Every other byte value, negative ones included
        // because toInt keeps the sign, falls through to the closing branch at the end.
        return when (this.tag.toInt()) {
            0 -> {
                // The optional callback in the third slot always receives the animatable, whether
                // or not the value was clamped.
                val animatable = this.first as AnimatableValue
                val holder = this.second as AnimationValueHolder
                val function = this.third as Function1<Any?, Any?>?
                val ref = this.fourth as Ref.BooleanRef
                val scope = p1 as AnimationScope
                // The scope's state is copied into the animatable first, so the clamp below tests
                // the frame's latest value and not a stale one.
                AnimationUtils.copyState(scope, animatable.animationState)
                val current = scope.currentValue
                val clamped = animatable.clampToBounds(current.getValue())
                // Only when clampToBounds changes the value is it written back to both the
                // animation state and the displayed holder. The animation is then cancelled and
                // the shared flag set, so the caller can tell the run ended at a bound.
                if (clamped != current.getValue()) {
                    animatable.animationState.valueHolder.setValue(clamped)
                    holder.displayedValue.setValue(clamped)
                    if (function != null) {
                        function.invoke(animatable)
                    }
                    scope.cancelAnimation()
                    ref.element = true
                } else if (function != null) {
                    function.invoke(animatable)
                }
                Unit
            }
            // Passes the captured scope, repository, snackbar host and context through unchanged,
            // with the argument cast to the blacklist hit.
            1 -> onBlacklistHitAction(
                this.first as CoroutineScope,
                this.second as MessageRecordRepository,
                this.third as AppSnackbarHostState,
                this.fourth as Context,
                p1 as ReadSmsBlacklistHitData
            )
            // The slots are passed out of order: the context from the fourth slot goes second and
            // the scope from the second slot goes fourth, matching the helper's parameter order.
            2 -> onCodeRecordItemAction(
                this.first as CodeRecordViewModel,
                this.fourth as Context,
                p1 as SmsMsg,
                this.second as CoroutineScope,
                this.third as AppSnackbarHostState
            )
            // The argument must be the selected Uri; the two state holders are passed through for
            // the helper to read or update.
            3 -> onCodeRecordUriSelected(
                this.first as CodeRecordViewModel,
                this.second as Context,
                this.third as IntStateValue,
                this.fourth as SettingsStateCell,
                p1 as Uri
            )
            // Here the context sits in the first slot, unlike branch 2, so instances built for
            // these two tags cannot share a slot layout.
            4 -> onCodeRecordMessageSelected(
                this.first as Context,
                this.second as CoroutineScope,
                this.third as ActionFlow,
                this.fourth as AppSnackbarHostState,
                p1 as SmsMsg
            )
            5 -> {
                // Registers only while the owner is active; an inactive owner gets no registration
                // but still receives the dispose action returned below.
                val owner = this.first as SubscriptionOwner
                val hub = this.second as SubscriptionHub
                val key = this.third as SubscriptionKey
                val target = this.fourth as SubscriptionTarget
                if (owner.isActive()) {
                    val dispatcher = owner.dispatcher
                    val primaryHandler = owner.primaryHandler
                    val secondaryHandler = owner.secondaryHandler
                    val ref = Ref.ObjectRef<Any?>()
                    // The callback is built around an empty ObjectRef because the Subscription
                    // does not exist yet. The ref is filled after the Subscription is created, so
                    // the callback sees it on its first later call.
                    val callback = SubscriptionCallback(dispatcher, primaryHandler, ref, 13.toByte())
                    val registry = hub.registry
                    registry.register(key, target, callback, secondaryHandler)
                    val subscription = Subscription(hub, registry)
                    // The same Subscription is stored in three places: the hub's current slot, the
                    // callback's ref and the owner. The owner's copy is written last.
                    hub.currentSubscription.set(subscription)
                    ref.element = subscription
                    owner.subscription = subscription
                }
                // Every call of this branch returns a new dispose action with tag 1, whether or
                // not a subscription was made.
                DisposeAction(1.toByte())
            }
            6 -> {
                val state = this.first as LayerAnimationState
                val originAnimation = state.originAnimation
                val scaleAnimation = state.scaleAnimation
                val alphaAnimation = state.alphaAnimation
                val alphaSource = this.second as ValueSource?
                val scaleSource = this.third as ValueSource?
                val originSource = this.fourth as ValueSource?
                val layer = p1 as LayerScope
                // A missing source means full opacity, 1.0, before any target override.
                var alpha = if (alphaSource != null) (alphaSource.getValue() as Number).toFloat() else 1.0f
                val targets = state.targets
                val alphaTarget = targets.alphaTarget as FloatTarget
                val scaleTarget = targets.scaleTarget as FloatTarget
                // The raw requested alpha is stored before any override, so the state keeps both
                // the requested and the applied value.
                state.requestedAlpha = alpha
                // While mutating, follow the target value; when catching up, add the running animation's value.
                val alphaEnabled = state.isActive() && targets.isAlphaEnabled()
                if (alphaEnabled && state.mode() == MutationMode.MutatingCatchingUp &&
                    (alphaAnimation.value as AnimatableValue).isRunning()
                ) {
                    // While catching up with a running animation, alpha is the target minus the
                    // stored offset plus the animated value. For example, a target of 0.8, an
                    // offset of 0.3 and an animated value of 0.1 give 0.6.
                    val animated = ((alphaAnimation.value as AnimatableValue).currentValue() as Number).toFloat()
                    alpha = alphaTarget.floatValue() - state.alphaOffset + animated
                } else if (alphaEnabled && (state.mode() == MutationMode.MutatingCatchingUp || state.mode() == MutationMode.Mutating)) {
                    alpha = alphaTarget.floatValue()
                }
                // The applied value is recorded only while the state is active, but the layer gets
                // the alpha in every case.
                if (state.isActive()) {
                    state.appliedAlpha = alpha
                }
                layer.setAlpha(alpha)
                // Scale follows the same rules as alpha, defaulting to 1.0 without a source and
                // using the stored scale offset when catching up.
                var scale = if (scaleSource != null) (scaleSource.getValue() as Number).toFloat() else 1.0f
                state.requestedScale = scale
                val scaleEnabled = state.isActive() && targets.isScaleEnabled()
                if (scaleEnabled && state.mode() == MutationMode.MutatingCatchingUp &&
                    (scaleAnimation.value as AnimatableValue).isRunning()
                ) {
                    val animated = ((scaleAnimation.value as AnimatableValue).currentValue() as Number).toFloat()
                    scale = scaleTarget.floatValue() - state.scaleOffset + animated
                } else if (scaleEnabled && (state.mode() == MutationMode.MutatingCatchingUp || state.mode() == MutationMode.Mutating)) {
                    scale = scaleTarget.floatValue()
                }
                if (state.isActive()) {
                    state.appliedScale = scale
                    if (scaleEnabled) {
                        scaleTarget.floatValue()
                        var tracker = state.scaleTracker
                        // The sample tracker is created the first time an active, scale-enabled
                        // frame reaches this point, and then reused.
                        if (tracker == null) {
                            tracker = ScaleSampleTracker()
                            state.scaleTracker = tracker
                        }
                        val elapsed = state.startMark.elapsedNow().inWholeMilliseconds
                        // The scale is stored in the upper 32 bits of the sample.
                        val packed = scale.toRawBits().toLong() shl 32
                        // Each sample pairs the packed scale with the milliseconds elapsed since
                        // the state's start mark.
                        tracker.samples.add(elapsed, packed)
                    }
                }
                // The one resolved scale is applied to both axes, so this path always scales the
                // layer uniformly.
                layer.setScaleX(scale)
                layer.setScaleY(scale)
                // Without a source the origin is the packed centre point (0.5, 0.5).
                var origin = if (originSource != null) {
                    (originSource.getValue() as OriginValue).packedValue
                } else {
                    OriginUtils.pack(0.5f, 0.5f)
                }
                state.requestedOrigin = origin
                // Origin has no offset arithmetic: when catching up it takes the running
                // animation's value directly, and while mutating it takes the target.
                val originEnabled = state.isActive() && ((targets.originEnabled as MutableStateValue).getValue() as Boolean)
                if (originEnabled && state.mode() == MutationMode.MutatingCatchingUp &&
                    (originAnimation.value as AnimatableValue).isRunning()
                ) {
                    origin = ((originAnimation.value as AnimatableValue).currentValue() as OriginValue).packedValue
                } else if (originEnabled && (state.mode() == MutationMode.MutatingCatchingUp || state.mode() == MutationMode.Mutating)) {
                    origin = ((targets.originTarget as MutableStateValue).getValue() as OriginValue).packedValue
                }
                if (state.isActive()) {
                    state.appliedOrigin = origin
                }
                layer.setTransformOrigin(origin)
                Unit
            }
            // The three strings and the Long are captured; only the database connection arrives as
            // the argument.
            7 -> ForwardFilterRuleDao_Impl.runRuleStatement(
                this.first as String,
                this.second as String,
                this.third as String,
                this.fourth as Long,
                p1 as DatabaseConnection
            )
            // The argument is the chosen index into the captured list, with the context, callback
            // and state cell passed through.
            8 -> applySelectedLanguage(
                this.first as List<*>,
                this.second as Context,
                this.third as Function1<Any?, Unit>,
                this.fourth as SettingsStateCell,
                p1 as Int
            )
            // The context is passed twice, from the second and third slots, and the argument is a
            // Long.
            9 -> HostSmsCodeActionWiring.runScheduledAction(
                this.first as HostSmsCodeActionWiring,
                this.second as Context,
                this.third as Context,
                this.fourth as SmsMessage,
                p1 as Long
            )
            10 -> {
                val holder: ObservableValue = this.first as SettingsStateCell
                val clock = this.second as TransitionClock
                val ref = this.third as Ref.FloatRef
                val scope = this.fourth as CoroutineScope
                val longValue = p1 as Long
                // When the holder contains a value, that value's number replaces the frame time
                // given as the argument. The real frame time is still what resets the start time
                // below.
                val value = holder.getValue() as ObservableValue?
                val time = if (value != null) (value.getValue() as Number).toLong() else longValue
                val startTime = clock.startTime
                val animations = clock.animations
                // Restart every animation on the first frame or when the duration scale changed.
                if (startTime == Long.MIN_VALUE || ref.element != AnimationUtils.durationScale(scope.coroutineContext)) {
                    clock.startTime = longValue
                    val items = animations.items
                    val size = animations.size
                    for (i in 0 until size) {
                        (items[i] as TransitionAnimation).needsRestart = true
                    }
                    ref.element = AnimationUtils.durationScale(scope.coroutineContext)
                }
                val element = ref.element
                // A duration scale of zero jumps every animation to its end value and flags it to
                // restart, without touching finished flags or the running state.
                if (element == 0.0f) {
                    val items = animations.items
                    val size = animations.size
                    for (i in 0 until size) {
                        val animation = items[i] as TransitionAnimation
                        val endValue = animation.animation.endValue
                        animation.valueState.setValue(endValue)
                        animation.needsRestart = true
                    }
                } else {
                    // Elapsed time is divided by the duration scale and truncated. For example,
                    // 1000 units past the start with a scale of 2.0 gives a play time of 500.
                    val playTime = ((time - clock.startTime) / element).toLong()
                    val items = animations.items
                    val size = animations.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val animation = items[i] as TransitionAnimation
                        var finished = animation.finished
                        if (!finished) {
                            animation.parent.refreshState.setValue(false)
                            if (animation.needsRestart) {
                                animation.needsRestart = false
                                // A restarting animation takes the current play time as its own
                                // start, so its elapsed time counts from zero on this frame.
                                animation.playStartTime = playTime
                            }
                            val elapsed = playTime - animation.playStartTime
                            val current = animation.animation.valueAt(elapsed)
                            animation.valueState.setValue(current)
                            // Finished animations are skipped on later frames, and their values
                            // are no longer written.
                            finished = animation.animation.isFinishedAt(elapsed)
                            animation.finished = finished
                        }
                        if (!finished) {
                            allFinished = false
                        }
                    }
                    // The clock reports running until every animation in the list has finished.
                    clock.runningState.setValue(!allFinished)
                }
                Unit
            }
            11 -> {
                val owner = this.first as SessionOwner
                val source = this.second as SessionSource
                val config = this.third as SessionConfig
                val callbacks = this.fourth as SessionCallbacks
                // The owner's session is replaced on every call, and the returned dispose action
                // captures the owner so it can be undone.
                owner.session = SessionBinding(source, config, callbacks)
                OwnerDisposeAction(owner, 10.toByte())
            }
            12 -> {
                val controller = this.first as DragController
                val ref = this.second as Ref.LongRef
                val handle = this.third as ScrollHandle
                val predicate = this.fourth as DispatchingFunction12
                val scope = p1 as AnimationScope
                val value = scope.currentValue.getValue()
                val offset = controller.converter.fromValue(value)
                val element = ref.element
                val converter = controller.converter
                // The remaining distance is the animation's current offset minus the offset
                // already applied in the shared ref. For example, a value of 25 after 10 applied
                // leaves 15 to scroll.
                val remaining = converter.subtract(offset, element)
                if (!converter.isZero(remaining)) {
                    val delta = converter.toScrollDelta(remaining)
                    val dispatcher = handle.dispatcher
                    // Stop when the scroll could not consume the whole delta.
                    if (!converter.isZero(converter.subtract(remaining,
                            converter.fromScrollDelta(dispatcher.performScroll(dispatcher.scope, delta, 1))))
                    ) {
                        scope.cancelAnimation()
                        return Unit
                    }
                    // Only a fully consumed delta advances the applied offset, so the ref always
                    // holds what the scroll actually took.
                    ref.element = converter.add(ref.element, remaining)
                }
                val element1 = ref.element
                // The predicate is another DispatchingFunction12 whose result is cast to Boolean.
                // It receives the applied offset, packed, and cancelling follows when it returns
                // true.
                if (predicate.invoke(PackedOffset(element1)) as Boolean) {
                    scope.cancelAnimation()
                }
                Unit
            }
            13 -> {
                val controller = this.first as DragController
                val ref = this.second as Ref.ObjectRef<Any?>
                val ref1 = this.third as Ref.LongRef
                val ref2 = this.fourth as Ref.BooleanRef
                val offset = p1 as PackedOffset
                val events = controller.events
                val converter = controller.converter
                // Returns false without touching any ref when the queue has no event.
                val event = DragController.pollEvent(events)
                val polled: Boolean
                if (event != null) {
                    val trackers = controller.velocityTrackers
                    val time = event.time
                    val position = event.position
                    (trackers.xTracker as AxisTracker).addSample(time, Float.fromBits((position shr 32).toInt()))
                    (trackers.yTracker as AxisTracker).addSample(time, Float.fromBits((position and 0xffffffffL).toInt()))
                    // The new event is merged into the one held in the ref, so the ref accumulates
                    // events over successive calls.
                    val merged = (ref.element as DragEvent).merge(event)
                    ref.element = merged
                    ref1.element = converter.fromScrollDelta(merged.position)
                    // The flag is true when the converted merged position differs from the offset
                    // passed in, meaning there is still distance to cover.
                    ref2.element = !converter.isZero(converter.subtract(ref1.element, offset.packed))
                    polled = true
                } else {
                    polled = false
                }
                polled
            }
            14 -> {
                val ref = this.fourth as Ref.BooleanRef
                val host = this.first as NavigationHost
                val target = this.second as NavigationTarget
                val bundle = this.third as Bundle
                val entry = p1 as NavigationEntry
                // The flag is set before navigate runs, so it reads true from that point on.
                // Navigation uses the captured target and bundle, the given entry and an empty
                // list.
                ref.element = true
                host.navigate(target, bundle, entry, emptyList())
                Unit
            }
            // The argument is the selected action's index, with the sender, view model and two
            // state cells passed through.
            15 -> onSenderActionSelected(
                this.first as Sender,
                this.second as SenderViewModel,
                this.third as SettingsStateCell,
                this.fourth as SettingsStateCell,
                p1 as Int
            )
            // The argument is the import source type; the captured two-argument function is passed
            // through with the launcher.
            16 -> onImportSourceSelected(
                this.first as BackupLauncher,
                this.second as Context,
                this.third as Function2<Any?, Any?, Unit>,
                this.fourth as SettingsStateCell,
                p1 as BackupSourceType
            )
            // Same launcher and context layout as branch 16, but with two state cells and the
            // confirmed backup selection as the argument.
            17 -> onBackupSelectionConfirmed(
                this.first as BackupLauncher,
                this.second as Context,
                this.third as SettingsStateCell,
                this.fourth as SettingsStateCell,
                p1 as BackupSelection
            )
            // The argument is the Uri chosen for the runtime log; the preferences repository comes
            // from the fourth slot.
            18 -> onRuntimeLogUriSelected(
                this.first as CoroutineScope,
                this.second as AppSnackbarHostState,
                this.third as Context,
                this.fourth as SettingsPreferencesRepository,
                p1 as Uri
            )
            19 -> {
                val set = this.first as Set<*>
                val function = this.second as Function0<Unit>
                val function1 = this.fourth as Function0<Unit>
                val function2 = this.third as Function1<Any?, Unit>
                // Returns the new element instead of Unit; the element is built from the captured
                // values and the argument's context.
                val context = p1 as ElementContext
                KeyedElement(set, function, function1, context, function2)
            }
            20 -> {
                val shape = this.first as CornerShape
                val style = this.second as FillStyle
                val layer = this.third as LayerHandle
                val clipState = this.fourth as ClipState
                val target = p1 as DrawTarget
                val scope = target as LayoutDrawScope
                val area = scope.drawArea
                // Small areas are drawn directly; larger ones are split into top, middle and bottom bands.
                if (max(Float.fromBits((area.size() shr 32).toInt()),
                        Float.fromBits((area.size() and 0xffffffffL).toInt())) <= 2048.0f
                ) {
                    DrawDefaults.drawRectDefault(target, style.brush, 0L, 0L, 0.0f, 0, 126)
                    scope.drawContent()
                    CornerDrawing.drawWhole(scope, shape, true, true)
                } else {
                    val action = LayerDrawAction(target, 10.toByte())
                    // The content is recorded into the layer once, and each band below draws from
                    // that recording instead of drawing the content again.
                    scope.recordLayer(SizeUtils.toIntSize(area.size()), layer, action)
                    val width = Float.fromBits((area.size() shr 32).toInt())
                    val height = Float.fromBits((area.size() and 0xffffffffL).toInt())
                    val canvas = area.context.canvas()
                    val size = area.size()
                    // The top band's height is the larger of corner sizes 0 and 1, and the bottom
                    // band's is the larger of 2 and 3.
                    val top = max(shape.cornerSize(0, size), shape.cornerSize(1, size))
                    val size1 = area.size()
                    val bottom = max(shape.cornerSize(2, size1), shape.cornerSize(3, size1))
                    // If the corners together are at least as tall as the area, the whole height
                    // is drawn as one segment.
                    if (height <= top + bottom) {
                        CornerDrawing.drawSegment(canvas, width, clipState, style, target, layer, shape, 0.0f, height, true, true, false)
                    } else {
                        // Band edges are rounded outward to whole pixels. With height 3000, top
                        // 24.3 and bottom 16, the middle runs from 25 to 2984.
                        val middleTop = ceil(top)
                        val middleBottom = floor(height - bottom)
                        // Zero-height corner bands are skipped, so a shape with square top corners
                        // draws no top segment.
                        if (top > 0.0f) {
                            CornerDrawing.drawSegment(canvas, width, clipState, style, target, layer, shape, 0.0f, middleTop, true, false, true)
                        }
                        val middleWidth = Float.fromBits((area.size() shr 32).toInt())
                        val context = area.context
                        val savedSize = context.getSizePacked()
                        // The canvas is saved before clipping to the middle band; the finally
                        // block restores it, so the clip is removed even if drawing throws.
                        context.canvas().save()
                        try {
                            (context.transform as DrawTransform).clipRect(0.0f, middleTop, middleWidth, middleBottom, 1)
                            DrawDefaults.drawRectDefault(target, style.brush, 0L, 0L, 0.0f, 0, 126)
                            LayerDrawing.drawLayer(target, layer)
                        } finally {
                            CanvasStateUtils.restore(context, savedSize)
                        }
                        if (bottom > 0.0f) {
                            CornerDrawing.drawSegment(canvas, width, clipState, style, target, layer, shape, middleBottom, height, false, true, true)
                        }
                    }
                }
                Unit
            }
            else -> {
                val function = this.first as Function0<*>
                val predicate = this.second as ClosePredicate?
                val registry = this.third as ResourceRegistry
                val key = this.fourth as ResourceKey
                val closeable = p1 as CloseableTarget
                // The captured function always runs first. Closing happens only when there is no
                // predicate or the predicate returns true.
                function.invoke()
                if (if (predicate != null) (predicate.invoke() as Boolean) else true) {
                    closeable.close()
                }
                // The key is released after the close step, whether or not close was called.
                registry.release(key)
                Unit
            }
        }
    }
}
