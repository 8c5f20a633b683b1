/*
 * Packs many two-capture, one-argument functions into one class: first and second hold the
 * captured values, and the byte id picks what invoke does with them and the call argument.
 * Branches append to queues, change navigation options, register lifecycle observers and effects,
 * place measured children at pixel offsets, step a spring animation per frame, draw circles, and
 * record shutdown causes. Other branches only forward all three values to DAO, routing or screen
 * helpers and return their result. Every branch casts its inputs first, so an instance built with
 * values of the wrong type for its id fails with ClassCastException on its first call.
 */
package unnamed

import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.SenderDispatchLogDao_Impl
import io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog
import io.github.dalbetor.relay.billing.BillingProvider
import io.github.dalbetor.relay.domain.pipeline.RoutingResolver
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.ui.home.overview.OverviewScreenKt
import io.github.dalbetor.relay.xp.hook.code.action.impl.NotifyAction
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import io.github.dalbetor.smscode.runtime.verification.NotifyActionHelper
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.OverlayChromeKt
import android.app.Activity
import androidx.work.impl.model.Preference
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

/**
 * Two-argument function object; [id] selects the behaviour applied to [first], [second]
 * and the invocation argument.
 */
class TaskLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val id: Byte,
) : (Any?) -> Any? {
    /**
     * Any id outside 0 to 28 reaches the final branch, which forwards to
     * SenderDispatchLogDao_Impl.executeDeleteByScopeAndPackage.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0.toByte() -> {
            val queue = first as PendingSendQueue
            val channel = second as Channel<*>
            // Pairs the call argument with the captured channel and appends it to the queue's
            // pending list; nothing is sent here.
            queue.pending.add(PendingSend(channel, p1))
            Unit
        }
        1.toByte() -> {
            val destination = first as RouteDestination
            val controller = (second as ControllerHolder).controller
            val options = p1 as NavigateOptions
            val transitions = options.transitions
            // Both pop animations are zeroed on every call, even when the destination is not a
            // graph.
            transitions.popEnter = 0
            transitions.popExit = 0
            if (destination is RouteGraph) {
                val iterator = DestinationHierarchy.hierarchyOf(destination).iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        // None of the hierarchy is the current parent: target the graph's innermost start destination
                        val graph = controller.graph()
                        @Suppress("UNCHECKED_CAST")
                        val step = RouteStep(16) as (Any) -> Any?
                        options.targetId = (generateSequence<Any>(graph, step).last() as RouteDestination).key.id
                        options.hasTarget = true
                        break
                    }
                    val nextElement = iterator.next() as RouteDestination
                    val current = controller.currentDestination()
                    // If any destination in the hierarchy is the current destination's parent, the
                    // loop stops and leaves the target unset; with no current destination,
                    // current?.parent is null.
                    if (nextElement == current?.parent) {
                        break
                    }
                }
            }
            Unit
        }
        2.toByte() -> {
            val host = first as EntryHost
            val entry = second as RouteEntry
            val scope = p1 as EnteredWrapperValue
            // The entry is attached to the host before the EntryCallback wrapping that entry is
            // returned; the scope argument is only cast.
            EntryHost.attach(host, entry)
            EntryCallback(entry, 14)
        }
        3.toByte() -> {
            val state = first as ValueState
            val target = second as EffectTarget
            val scope = p1 as EnteredWrapperValue
            PairCallback(state, target, 6)
        }
        4.toByte() -> {
            val navigationHolder = first as NavigationHolder
            val owner = second as LifecycleHost
            val e = p1 as EnteredWrapperValue
            val controller = navigationHolder.controller
            val observer = controller.lifecycleObserver
            // The observer moves only when the owner changes: it is removed from the old lifecycle
            // (skipped if there was none) before being added to the new one. A repeat call with
            // the same owner therefore never adds it twice.
            if (owner != controller.lifecycleOwner) {
                val previous = controller.lifecycleOwner
                previous?.lifecycle?.removeObserver(observer)
                controller.lifecycleOwner = owner
                owner.lifecycle.addObserver(observer)
            }
            StaticCallback(3)
        }
        5.toByte() -> {
            val job = first as Job
            @Suppress("UNCHECKED_CAST")
            val producerScope = second as ProducerScope<ActionData>
            val data = p1 as ActionData
            // The job is cancelled before the data is offered, and trySend does not suspend, so
            // this branch never blocks the caller.
            job.cancel()
            producerScope.trySend(data)
            Unit
        }
        6.toByte() -> NotifyAction.handleAppOwnedRequest(
            first as NotifyAction,
            second as NotifyActionHelper.AppOwnedNotificationRequest,
            p1 as String,
        )
        // Ids 6, 7, 8 and 23 return whatever their helper returns, with the captured values as the
        // leading arguments and the call argument last.
        7.toByte() -> NotifyRouteRuleDao_Impl.executeInsertAll(
            first as NotifyRouteRuleDao_Impl,
            second as List<NotifyRouteRule?>,
            p1 as Connection,
        )
        8.toByte() -> NotifyRouteRuleDao_Impl.executeInsert(
            first as NotifyRouteRuleDao_Impl,
            second as NotifyRouteRule,
            p1 as Connection,
        )
        9.toByte() -> {
            val offsetNode = first as DpOffsetNode
            val placeable = second as MeasuredChild
            val scope = p1 as PlaceScope
            if (offsetNode.rtlAware) {
                // rtlAware selects PlaceScope.placeRelative; otherwise place is called directly
                // with a trailing 0f. Both offsets are rounded to whole pixels through the scope
                // first.
                PlaceScope.placeRelative(scope, placeable, scope.roundToPx(offsetNode.x), scope.roundToPx(offsetNode.y))
            } else {
                scope.place(placeable, scope.roundToPx(offsetNode.x), scope.roundToPx(offsetNode.y), 0f)
            }
            Unit
        }
        10.toByte() -> {
            val offsetNode = first as LambdaOffsetNode
            val placeable = second as MeasuredChild
            val scope = p1 as PlaceScope
            // The provider is called with the placement scope on every placement, so the offset
            // can change between passes without a new measure.
            val packedOffset = offsetNode.offsetProvider.invoke(scope) as PackedOffset
            val j = packedOffset.packedValue
            if (offsetNode.rtlAware) {
                // The high 32 bits give x and the low 32 bits give y; for example
                // 0x0000000A_00000014 yields x 10 and y 20. The low half is read as a signed Int,
                // so 0xFFFFFFFF yields y = -1.
                PlaceScope.placeRelativeWithLayer(scope, placeable, (j shr 32).toInt(), (j and 0xffffffffL).toInt(), null, 12)
            } else {
                PlaceScope.placeWithLayer(scope, placeable, (j shr 32).toInt(), (j and 0xffffffffL).toInt(), null, 12)
            }
            Unit
        }
        11.toByte() -> OverlayChromeKt.onHeaderOffsetChanged(
            first as (LayoutPosition) -> Unit,
            second as OverlayHeaderState,
            p1 as LayoutPosition,
        )
        12.toByte() -> OverviewScreenKt.launchDonationFlow(
            first as Activity,
            second as BillingProvider,
            p1 as String,
        )
        13.toByte() -> OverviewScreenKt.showSnackbarMessage(
            first as CoroutineScope,
            second as AppSnackbarHostState,
            p1 as String,
        )
        14.toByte() -> {
            val shiftNode = first as ShiftNode
            val placeable = second as MeasuredChild
            val scope = p1 as PlaceScope
            if (shiftNode.rtlAware) {
                // Same placement rule as id 9, using the ShiftNode's x and y.
                PlaceScope.placeRelative(scope, placeable, scope.roundToPx(shiftNode.x), scope.roundToPx(shiftNode.y))
            } else {
                scope.place(placeable, scope.roundToPx(shiftNode.x), scope.roundToPx(shiftNode.y), 0f)
            }
            Unit
        }
        15.toByte() -> {
            @Suppress("UNCHECKED_CAST")
            val callback = first as (Any?) -> Any?
            val host = second as InputHost
            val event = p1 as ChangeEvent
            // The callback receives the host's current state value at event time; the event itself
            // is only cast.
            callback.invoke(host.currentState().value)
            Unit
        }
        16.toByte() -> {
            val state = first as MutableValueState
            val list = second as ArrayList<*>
            val scope = p1 as PlaceScope
            val block = ChildPlacementAction(list, 5)
            // motionFramePlacement is true only while the child placement block runs, so
            // placements made inside it see the flag set.
            scope.motionFramePlacement = true
            block.invoke(scope)
            scope.motionFramePlacement = false
            state.value
            Unit
        }
        17.toByte() -> {
            val registry = first as EffectRegistry
            val entry = second as RegistryEntry
            val scope = p1 as EnteredWrapperValue
            // The entry is registered before the PairCallback holding both registry and entry is
            // returned.
            registry.register(entry)
            PairCallback(registry, entry, 8)
        }
        18.toByte() -> {
            val store = first as PreferenceStore
            val preference = second as Preference
            val connection = p1 as Connection
            store.insertAdapter.insert(connection, preference)
            Unit
        }
        19.toByte() -> {
            val lastFrame = first as Ref.LongRef
            val animator = second as SpringAnimator
            val simulation = animator.simulation
            val longNanos = p1 as Long
            val element = lastFrame.element
            // lastFrame starts at -1 as a no-frame-yet marker; it is overwritten with the new
            // timestamp in both branches, so each step measures only the time since the previous
            // frame.
            var finished = false
            // The first frame only records its timestamp
            if (element == -1L) {
                lastFrame.element = longNanos
            } else {
                lastFrame.element = longNanos
                // The nanosecond gap becomes seconds: frames 16,666,667 ns apart advance the
                // simulation by about 0.0167 s. The finished flag it returns is what this branch
                // returns, and on the first frame it stays false.
                finished = simulation.advance((longNanos - element) / 1E9f)
                val position = simulation.position.toFloat()
                animator.updatePosition(position)
                // The raw simulation position is stored as is, while the value passed to
                // updateValue is first mapped through the animator's bounds.
                animator.updateValue(ValueMapper.map(position, animator.bounds))
            }
            finished
        }
        20.toByte() -> {
            val colorState = first as ValueState
            val sizeState = second as DpState
            val us = p1 as DrawHelper
            // The stroke is 2 units wide, and the ring radius of 10 units minus half the stroke
            // keeps the ring's outer edge at 10 units; at 2 px per unit the stroke is 4 px and the
            // radius 18 px, so the ring spans 16 to 20 px.
            val sp = us.toPx(2f)
            val drawArc = (colorState.value as ColorComponents).packed
            DrawHelper.drawCircleDefault(
                us,
                drawArc,
                us.toPx(10f) - sp / 2.0f,
                0L,
                StrokeStyle(sp, 0.0f, 0, 0, 30),
                0,
                108,
            )
            // The inner filled circle is drawn only when the size amount is above zero, with the
            // same half-stroke taken off its radius.
            if (AnchorConfig.compare((sizeState.value as AnchorConfig).amount, 0.0f) > 0) {
                DrawHelper.drawCircleDefault(
                    us,
                    (colorState.value as ColorComponents).packed,
                    us.toPx((sizeState.value as AnchorConfig).amount) - sp / 2.0f,
                    0L,
                    FillStyle.DEFAULT,
                    0,
                    108,
                )
            }
            Unit
        }
        21.toByte() -> {
            val nodeSet = second as NodeSet?
            (first as CompositionRecorder).recordRead(p1)
            nodeSet?.add(p1)
            Unit
        }
        22.toByte() -> {
            val controller = first as ShutdownController
            val th = second as Throwable?
            val th2 = p1 as Throwable?
            synchronized(controller.stateLock) {
                // Under the lock: with no first throwable the close cause is null, whatever the
                // argument holds. Otherwise the first throwable becomes the cause, with the
                // argument attached as suppressed unless it is null or a CancellationException.
                // Throwable.addSuppressed throws IllegalArgumentException if both are the same
                // object.
                var cause: Throwable? = null
                if (th != null) {
                    if (th2 != null) {
                        if (th2 !is CancellationException) {
                            cause = th2
                        }
                        if (cause != null) {
                            th.addSuppressed(cause)
                        }
                    }
                    cause = th
                }
                // Setting both the cause and the ShutDown state inside the same synchronized block
                // means readers holding stateLock see them change together.
                controller.closeCause = cause
                controller.runState.value = RunState.ShutDown
            }
            Unit
        }
        23.toByte() -> RoutingResolver.resolveTargets(
            first as String,
            second as RelayEvent,
            p1 as Set<String>,
        )
        24.toByte() -> {
            val holder = first as ShapePairHolder
            val contentShape = second as ContentShape
            val contentShape2 = p1 as ContentShape
            // The captured shape is always the pair's first element and the call argument its
            // second; id 25 does the same on a ShapePairState.
            holder.current.value =
                SizePair(
                    contentShape,
                    contentShape2,
                )
            Unit
        }
        25.toByte() -> {
            val state = first as ShapePairState
            val contentShape = second as ContentShape
            val contentShape2 = p1 as ContentShape
            state.current.value =
                SizePair(
                    contentShape,
                    contentShape2,
                )
            Unit
        }
        26.toByte() -> {
            val label = first as String?
            @Suppress("UNCHECKED_CAST")
            val action = second as () -> Unit
            val valueConsumer = p1 as ValueConsumer
            // The numeric value is always 1f, and the description is set only for a non-null
            // label. The click action wraps the captured action in a ClickCallback, with null
            // passed as the second argument.
            LayoutUtils.setNumericValue(valueConsumer, 1f)
            if (label != null) {
                LayoutUtils.setDescription(valueConsumer, label)
            }
            LayoutUtils.setClickAction(
                valueConsumer,
                null,
                ClickCallback(action, 25),
            )
            Unit
        }
        27.toByte() -> {
            val scrollDispatcher = first as ScrollDispatcher
            val timeRange = second as TimeRange
            val uq = p1 as Loaded
            // A reversed event flips the sign, so a delta of 30 dispatches as -30. The orientation
            // only chooses between two copyWith calls that differ in their last argument.
            val f = if (uq.reversed) -1f else 1f
            val x = uq.delta
            scrollDispatcher.dispatch(
                1,
                OffsetMath.scale(
                    if (timeRange.orientation == ScrollAxis.Horizontal) {
                        OffsetMath.copyWith(x, 0.0f, 1)
                    } else {
                        OffsetMath.copyWith(x, 0.0f, 2)
                    },
                    f,
                ),
            )
            Unit
        }
        28.toByte() -> {
            val text = first as String
            val callbackState = second as MutableValueState
            val event = p1 as TapEvent
            @Suppress("UNCHECKED_CAST")
            (callbackState.value as (String) -> Unit).invoke(text)
            Unit
        }
        else -> SenderDispatchLogDao_Impl.executeDeleteByScopeAndPackage(
            first as SenderDispatchLogDao_Impl,
            second as SenderDispatchLog,
            p1 as Connection,
        )
    }
}
