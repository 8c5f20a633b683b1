/*
 * Adapts one suspend-function object to many different suspend actions, with the byte kind
 * choosing which one runs against target. invoke works in two passes over the same kind. The first
 * pass casts target, or the argument for kind 8, to the type that kind expects. The second pass
 * runs that kind's action. Only kinds 8 and 18 read the argument. Kind 10 returns the awaited
 * deferred value, and any kind outside 0..18 returns what compute yields. Every other kind returns
 * Unit.
 */
package unnamed

import android.content.ComponentName
import android.content.Context

import androidx.work.impl.background.systemalarm.RescheduleReceiver

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive

/** Runs one of several suspend blocks, chosen by [kind], against [target]. */
class SuspendLambdaDispatch(
    @JvmField var target: Any?,
    @JvmField val kind: Byte,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(argument: Any?): Any? {
        // A target of the wrong type fails with ClassCastException here, before any side effect in
        // the second pass runs.
        val holder: Any? = when (kind.toInt()) {
            0 -> target as LockedDensity
            1 -> target as ChangeRunner
            2 -> target as FrameHolder
            3 -> target as SourceHolder
            4 -> target as DispatchTarget
            5 -> target as AttachedView
            6 -> target as ValueContainer
            7 -> target as StateHolder
            8 -> argument as CoroutineScope
            9 -> target as AnimatedHolder
            10 -> target as CompletableDeferred<*>
            11 -> target as DeferredHolder
            12 -> target as BorderParams
            13 -> target as ResettableHolder
            14 -> target as OffsetHolder
            15 -> target as QueueHolder
            16 -> target as SuspendAction
            17 -> target as EmitterHolder
            18 -> target as Context
            else -> target as WorkerResult
        }
        // Each branch casts holder again because it is typed Any?. Since kind is a val, this cast
        // matches the one just made and cannot fail.
        when (kind.toInt()) {
            0 -> (holder as LockedDensity).reset()
            1 -> {
                with(holder as ChangeRunner) {
                    // The advance runs before applyChange, so the change is applied only after the
                    // applier has moved by one.
                    if (advanceFirst) applier.advance(1)
                    applier.applyChange(change)
                }
            }
            2 -> {
                with(holder as FrameHolder) {
                    // The delay length comes from the SelectionState looked up for this holder.
                    // onFinished runs only once the delay ends and is skipped when it is null.
                    delay((LocalValues.current(this, ThemeLocals.selectionState) as SelectionState).delayMillis())
                    onFinished?.invoke()
                }
            }
            3 -> {
                with(holder as SourceHolder) {
                    // drop(1) discards the first emitted value and filterNotNull discards nulls,
                    // so the collector sees only later non-null values. collect suspends for as
                    // long as the flow keeps emitting.
                    SwitchedCallable.observe(ValueLambda(this, 21))
                        .drop(1)
                        .filterNotNull()
                        .collect(ObserverCollector(this, 2))
                }
            }
            4 -> (holder as DispatchTarget).mutations.runMutations()
            5 -> {
                with(holder as AttachedView) {
                    ColorConversions.visitAncestorsAndAwait(this, null)
                }
            }
            6 -> {
                with(holder as ValueContainer) {
                    CoroutineUtils.animateTo(
                        animatedValue,
                        0f,
                        SharedFlowFactory.springSpec(stiffness = 400f, threshold = 0.5f),
                        true,
                    )
                }
            }
            7 -> {
                with(holder as StateHolder) {
                    source.asFlow().collect(ObserverCollector(this, 3))
                }
            }
            8 -> {
                // Waits for frames until the scope is no longer active.
                val scope = holder as CoroutineScope
                // The loop checks the argument scope's context, but the frame clock comes from the
                // calling coroutine's context. Each pass suspends for one frame.
                while (scope.coroutineContext.isActive) {
                    FrameClocks.of(currentCoroutineContext()).withFrame(SwitchFunction1(0))
                }
            }
            9 -> {
                with(holder as AnimatedHolder) { animation.snapTo(0f) }
            }
            // If the deferred completed with an exception, await rethrows it instead of returning
            // a value.
            10 -> return (holder as CompletableDeferred<*>).await()
            11 -> {
                val value = holder as DeferredHolder
                value.runPending()
            }
            12 -> {
                val value = holder as BorderParams
                value.source.asFlow().collect(ObserverCollector(value, 6))
            }
            13 -> {
                with(holder as ResettableHolder) { reset() }
            }
            14 -> {
                with(holder as OffsetHolder) {
                    val intrinsicSize = DelayRequest(9205357640488583168L)
                    animation.snapTo(intrinsicSize)
                }
            }
            15 -> {
                holder as QueueHolder
                // Each invocation builds its own queue, which is shared only with this
                // collection's collector.
                val queue = FrameQueue()
                (holder.events as EventStream).flow.collect(QueueCollector(queue, holder))
            }
            16 -> {
                (holder as SuspendAction)()
            }
            17 -> {
                (holder as EmitterHolder).emitPending()
            }
            18 -> {
                val context = holder as Context
                // A non-Boolean argument throws ClassCastException here, before the component
                // state is touched.
                val enabled = argument as Boolean
                // Passes the RescheduleReceiver component of the given context's package, together
                // with the flag, to ComponentToggler.
                ComponentToggler.setEnabled(
                    context.packageManager,
                    ComponentName(context, RescheduleReceiver::class.java),
                    enabled,
                    ToggleMode.DEFAULT,
                )
            }
            else -> return (holder as WorkerResult).compute()
        }
        // Reached by every branch except kind 10 and the fallback, both of which return directly.
        return Unit
    }
}
