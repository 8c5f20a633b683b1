/*
 * Implements many small suspend lambdas as one class, where a byte kind picks which body create
 * rebuilds and invokeSuspend runs. Calling invoke makes a fresh copy through create, which for
 * some kinds moves the lambda's parameter into a field, then starts that copy with a unit result.
 * Each body keeps its state in three untyped fields and one boolean. Most bodies set the boolean
 * on the first pass, start one suspending call and return COROUTINE_SUSPENDED if it suspends; on
 * re-entry they skip to the tail. Library suspend calls are started through callSuspending, with
 * this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.AnchoredDragFinishedSignal
import androidx.work.impl.model.WorkSpec
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.cancel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Suspend lambda whose body is selected by [stateIndex]; each index backs a different coroutine block.
 */
class MultiStepSuspendLambda private constructor(
    @JvmField val stateIndex: Byte,
    @JvmField var firstArg: Any?,
    @JvmField var secondArg: Any?,
    @JvmField val thirdArg: Any?,
    // Set once the body has suspended; indexes 15 and 23 carry a plain flag in it instead.
    @JvmField var resumed: Boolean,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Kind 15 stores the state in firstArg, the scope in secondArg and the callback in thirdArg,
     * and puts the flag in resumed. Its body never suspends, so that field is only read as the
     * flag.
     */
    constructor(
        flag: Boolean,
        state: PanelState,
        scope: CoroutineScope,
        onDone: Function0<*>,
        continuation: Continuation<Any?>?
    ) : this(15, state, scope, onDone, flag, continuation)

    /**
     * Kind 23 leaves firstArg null until create fills it with the lambda's parameter, which the
     * body reads as the scope to launch in; the flag again travels in resumed.
     */
    constructor(
        controller: GestureController,
        handle: PointerScopeHandle,
        flag: Boolean,
        continuation: Continuation<Any?>?
    ) : this(23, null, controller, handle, flag, continuation)

    /**
     * General form for kinds that keep all three arguments; resumed starts false so the first
     * invokeSuspend pass runs the suspending call.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte
    ) : this(kind, first, second, third, false, continuation)

    /**
     * For kinds whose firstArg is supplied later by create from the lambda's parameter, or is not
     * read at all.
     */
    constructor(
        second: Any?,
        third: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte
    ) : this(kind, null, second, third, false, continuation)

    /**
     * Only thirdArg is fixed here; kind 22 gets secondArg from create, while kind 24 fills
     * firstArg and secondArg itself before it suspends.
     */
    constructor(
        third: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte
    ) : this(kind, null, null, third, false, continuation)

    /**
     * Kind 1 swaps the order: the sink is stored in firstArg and the press in thirdArg, which is
     * where both create and invokeSuspend look for them.
     */
    constructor(
        press: PressStarted,
        sink: InteractionSink,
        continuation: Continuation<Any?>?
    ) : this(1, sink, null, press, false, continuation)

    /**
     * Builds the instance that actually runs. The receiver acts as a template, and each kind is
     * rebuilt through the constructor that matches the fields its body reads, with value placed in
     * firstArg or secondArg where that body expects it. Any index not listed falls to the else
     * branch and becomes kind 25, so an index of 30 is rebuilt as 25.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion is reused untyped as the new instance's continuation.
        val continuation = completion as Continuation<Any?>
        return when (stateIndex.toInt()) {
            0, 2, 3, 5, 6, 7, 10, 11, 12, 13, 16, 21 ->
                MultiStepSuspendLambda(firstArg, secondArg, thirdArg, continuation, stateIndex)
            1 -> MultiStepSuspendLambda(thirdArg as PressStarted, firstArg as InteractionSink, continuation)
            // For these kinds the parameter becomes firstArg, for example the ScrollStepScope for
            // kind 9 or the CoroutineScope for kinds 17 and 18.
            4, 9, 17, 18, 19, 20 ->
                MultiStepSuspendLambda(secondArg, thirdArg, continuation, stateIndex).also { it.firstArg = value }
            // Kinds 8 and 14 ignore value; kind 14 later uses firstArg for its own saved table
            // set.
            8, 14 -> MultiStepSuspendLambda(secondArg, thirdArg, continuation, stateIndex)
            // The flag held in resumed is passed on, so the copy keeps it.
            15 -> MultiStepSuspendLambda(
                resumed,
                firstArg as PanelState,
                secondArg as CoroutineScope,
                thirdArg as Function0<*>,
                continuation
            )
            // Kind 22 reads its scope from secondArg, so value goes there.
            22 -> MultiStepSuspendLambda(thirdArg, continuation, stateIndex).also { it.secondArg = value }
            23 -> MultiStepSuspendLambda(
                secondArg as GestureController,
                thirdArg as PointerScopeHandle,
                resumed,
                continuation
            ).also { it.firstArg = value }
            // Kind 24 starts with only its source; its body fills firstArg and secondArg during
            // the first pass.
            24 -> MultiStepSuspendLambda(thirdArg, continuation, stateIndex)
            else -> MultiStepSuspendLambda(firstArg, secondArg, thirdArg, continuation, 25)
        }
    }

    /**
     * Every call gets a fresh copy, so the template's fields and flag are left untouched by the
     * run. The copy's first pass receives a success unit result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Re-entered once per resumption with the outcome of the call it last suspended on, and
     * result.getOrThrow rethrows a failed outcome. Each branch sets resumed to true just before
     * its suspending call, so re-entry skips that call and runs only the tail. Values the tail
     * needs that are not already in fields are saved into firstArg or secondArg before suspending,
     * because locals do not survive.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateIndex.toInt()) {
            0 -> {
                // On the first pass this is the unit start value; on re-entry it rethrows a
                // failure from emit.
                result.getOrThrow()
                if (!resumed) {
                    val sink = firstArg as InteractionSink
                    val interaction = secondArg as StartedInteraction
                    resumed = true
                    if ((sink as DefaultInteractionSink).emit(interaction, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null handle means nothing is disposed. A failed emit throws before this point,
                // so the handle is not disposed on that path.
                val handle = thirdArg as DisposableHandle?
                handle?.dispose()
                return Unit
            }
            1 -> {
                result.getOrThrow()
                if (!resumed) {
                    // A release interaction is built around the stored press and emitted on the
                    // same sink.
                    val release = PressReleased(thirdArg as PressStarted)
                    val sink = firstArg as InteractionSink
                    resumed = true
                    if ((sink as DefaultInteractionSink).emit(release, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            2 -> {
                result.getOrThrow()
                if (!resumed) {
                    val step = firstArg as PointerStepLambda
                    val change = secondArg as PointerChange
                    val packed = (thirdArg as PointerOffset).packed
                    resumed = true
                    // Runs a fresh PointerStepLambda for the same owner directly, with this as its
                    // continuation, so its completion re-enters this branch and returns Unit.
                    val next = PointerStepLambda(step.owner, this)
                    next.event = change
                    next.position = packed
                    if (next.invokeSuspend(Result.success(Unit)) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                result.getOrThrow()
                if (!resumed) {
                    val block = firstArg as Function2<Any?, Any?, Any?>
                    resumed = true
                    // secondArg is the block's receiver. The scope in thirdArg is cancelled with
                    // AnchoredDragFinishedSignal only after the block returns normally; an
                    // exception from the block skips the cancel.
                    if (block.invoke(secondArg, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (thirdArg as CoroutineScope).cancel(AnchoredDragFinishedSignal())
                return Unit
            }
            4 -> {
                // Read before getOrThrow because firstArg was filled by create from the lambda's
                // parameter and no pass overwrites it.
                val receiver = firstArg as DragReceiver
                result.getOrThrow()
                if (!resumed) {
                    val block = secondArg as Function3<Any?, Any?, Any?, Any?>
                    // The block receives the holder's context first and the receiver second.
                    val context = (thirdArg as DraggableHolder).context
                    resumed = true
                    if (block.invoke(context, receiver, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            5 -> {
                val holder = firstArg as AnimatedHolder
                result.getOrThrow()
                if (!resumed) {
                    val animatable = holder.animatable
                    val target = secondArg
                    val spec = thirdArg as MotionSpec
                    resumed = true
                    // Animates the holder's animatable toward the untyped secondArg with the spec
                    // from thirdArg; the call's return value is only checked for suspension.
                    if (AnimatedValue.animateToDefault(animatable, target, spec, null, null, this, 12) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            6 -> {
                val indicator = firstArg as BusyIndicator
                val blocker = thirdArg as InputBlocker
                val blocked = secondArg as MutableStateBox
                result.getOrThrow()
                if (!resumed) {
                    // Only a busy indicator triggers blocking. When it is idle, resumed stays
                    // false and control falls through to the check below without suspending.
                    if ((indicator as DefaultBusyIndicator).isBusy()) {
                        // blocked is set before block is called, so it already reads true while
                        // block is suspended.
                        blocked.setValue(true)
                        val priority = MutationPriority.PreventUserInput
                        resumed = true
                        if (blocker.block(priority, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Unblocks only when all three hold: blocked is set, the blocker still reports
                // blocked and the indicator is no longer busy. If the indicator is still busy on
                // return, the block and the flag both stay in place.
                if (blocked.getValue() as Boolean && blocker.isBlocked() && !(indicator as DefaultBusyIndicator).isBusy()) {
                    blocked.setValue(false)
                    blocker.unblock()
                }
                return Unit
            }
            7 -> {
                val owner = firstArg as ConnectionOwner
                result.getOrThrow()
                if (!resumed) {
                    val runner = owner.runner
                    // The task carries the owner with the request and callback; submit is the only
                    // step that can suspend, and the branch returns Unit once it completes.
                    val task = ConnectionTask(owner, secondArg as ConnectionRequest, thirdArg as ConnectionCallback)
                    resumed = true
                    if (runner.submit(task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                result.getOrThrow()
                if (!resumed) {
                    val controller = secondArg as SelectionCursorController
                    val mapper = controller.offsetMapper
                    // selection is a packed Long and shr 32 keeps its upper 32 bits, so (5L shl
                    // 32) or 9L gives 5; that value is then mapped through the controller's offset
                    // mapper.
                    val selection = controller.currentValue().selection
                    val offset = mapper.toTransformed((selection shr 32).toInt())
                    // Requires a layout holder with a snapshot. If either is null, the !! throws
                    // NullPointerException before resumed is set.
                    val snapshot = controller.layoutHolder?.snapshot()!!
                    val layout = snapshot.layout
                    // The transformed offset is clamped to the text length, so an offset of 12 on
                    // a 10-character text asks for the cursor bounds at 10, and a negative offset
                    // becomes 0.
                    val bounds = layout.cursorBounds(offset.coerceIn(0, layout.input.text.raw.length))
                    val requester = thirdArg as ViewportRequester
                    resumed = true
                    if (requester.reveal(bounds, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            9 -> {
                // Read before getOrThrow because both were set at creation: secondArg by the kind
                // 10 branch and firstArg by create from the lambda's parameter.
                val scrolling = (secondArg as ScrollController).scrolling
                val scope = firstArg as ScrollStepScope
                // scrolling must return to false on every exit: a failure delivered on resumption,
                // a throw from the block, or normal completion below.
                if (resumed) {
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        scrolling.setValue(false)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    // Set to true before the block runs, so the flag is already up if the block
                    // suspends.
                    scrolling.setValue(true)
                    try {
                        val block = thirdArg as Function2<Any?, Any?, Any?>
                        resumed = true
                        if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        scrolling.setValue(false)
                        throw e
                    }
                }
                scrolling.setValue(false)
                return Unit
            }
            10 -> {
                result.getOrThrow()
                if (!resumed) {
                    val controller = firstArg as ScrollController
                    val mutex = controller.mutex
                    val dispatcher = controller.dispatcher
                    val priority = secondArg as MutationPriority
                    // Builds a kind 9 template with the controller in secondArg, the scroll block
                    // in thirdArg and no continuation; create later supplies its ScrollStepScope
                    // as firstArg.
                    val step = MultiStepSuspendLambda(controller, thirdArg, null, 9)
                    resumed = true
                    // The priority, mutex, step and dispatcher go to PriorityMutexBlock, which
                    // runs inside coroutineScope; coroutineScope returns only after the block and
                    // any children it started have completed.
                    val block = PriorityMutexBlock(priority, mutex, step, dispatcher, null)
                    if (callSuspending { coroutineScope(block as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            11 -> {
                result.getOrThrow()
                if (!resumed) {
                    val model = firstArg as ObservedModel
                    // Turns reads of the model into a flow and collects every emitted value into a
                    // collector over the animated value and target; collect returns only when the
                    // flow ends.
                    val flow: Flow<Any?> = StateFlows.fromState(StateReader(model, 1))
                    val collector = ValueCollector(secondArg as AnimatedValue, thirdArg as ValueTarget, 0)
                    resumed = true
                    if (callSuspending { flow.collect(collector) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            12 -> {
                result.getOrThrow()
                if (!resumed) {
                    val sink = firstArg as InteractionSink
                    val interaction = secondArg as StoppedInteraction
                    resumed = true
                    if ((sink as DefaultInteractionSink).emit(interaction, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Same tail as kind 0, applied to the stop interaction.
                val handle = thirdArg as DisposableHandle?
                handle?.dispose()
                return Unit
            }
            13 -> {
                // All three are read up front because the tail and every catch block need
                // toggle.animating.
                val target = secondArg as AnimationTarget
                val toggle = firstArg as AnimatedToggle
                val animating = toggle.animating
                if (resumed) {
                    try {
                        // A failure from the animation clears animating before it propagates.
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        animating.setValue(false)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val progress = toggle.progress
                        val start = target.value
                        val spec = target.spec
                        // The callback receives the listener and the toggle; the numeric argument
                        // is passed as given.
                        val callback = ProgressCallback(thirdArg as ProgressListener, toggle, 1)
                        resumed = true
                        if (AnimatedValue.animateToDefault(progress, start, spec, null, callback, this, 4) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        animating.setValue(false)
                        throw e
                    }
                }
                // finished is set only after the animation completes without failure, and
                // animating is cleared whether or not this write throws.
                try {
                    toggle.finished.setValue(true)
                } catch (e: Throwable) {
                    animating.setValue(false)
                    throw e
                }
                animating.setValue(false)
                return Unit
            }
            14 -> {
                val notifier = thirdArg as InvalidationNotifier
                val tables: Set<String>
                if (resumed) {
                    // On re-entry the table set comes from firstArg, where the first pass saved it
                    // before suspending.
                    tables = firstArg as Set<String>
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val names = secondArg as Array<String>
                    // Duplicate names collapse, so [a, a, b] gives {a, b}.
                    tables = setOf(*names)
                    val changes = notifier.changes as MutableSharedFlow<Any?>
                    firstArg = tables
                    resumed = true
                    // MutableSharedFlow.emit can suspend when its buffer is full; re-entry then
                    // continues with the saved set.
                    if (callSuspending { changes.emit(tables) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val registry = notifier.registry as ObserverRegistry
                // The observer list is copied under the registry lock, so the callbacks below run
                // outside the lock and later registry changes do not affect this pass.
                val entries = registry.lock.withLock { registry.observers.values.toList() }
                for (element in entries) {
                    val entry = element as ObserverEntry
                    // Entries whose observer is a ProxyTableObserver are skipped.
                    if (entry.observer !is ProxyTableObserver) {
                        val ownNames = entry.tableNames
                        // No names gives an empty set. One name gives the entry's prepared
                        // singleTableSet if table.x(name) holds for any table. Otherwise each
                        // table adds the first name for which name.x(table) holds: with tables {A,
                        // B} and names [n1, n2], A matching n1 and B matching only n2 yields {n1,
                        // n2}.
                        val invalidated: Set<String> = when (ownNames.size) {
                            0 -> emptySet()
                            1 -> if (tables.any { it.x(ownNames[0]) }) entry.singleTableSet else emptySet()
                            else -> buildSet {
                                for (table in tables) {
                                    for (name in ownNames) {
                                        if (name.x(table)) {
                                            add(name)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // onInvalidated is called only with a non-empty set.
                        if (invalidated.isNotEmpty()) {
                            entry.observer.onInvalidated(invalidated)
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val onDone = thirdArg as Function0<*>
                val state = firstArg as PanelState
                result.getOrThrow()
                // With the flag false, a PanelJob built with 0 is launched only when the state is
                // IdleValue. With the flag true, one built with 1 is launched only when the state
                // is ActiveValue. Any other combination does nothing, and the branch never
                // suspends.
                if (!resumed) {
                    if (state.currentValue() == IdleValue.INSTANCE) {
                        (secondArg as CoroutineScope).launch(
                            block = PanelJob(state, onDone, null, 0) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else if (state.currentValue() == ActiveValue.INSTANCE) {
                    (secondArg as CoroutineScope).launch(
                        block = PanelJob(state, onDone, null, 1) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            16 -> {
                result.getOrThrow()
                if (!resumed) {
                    val state = firstArg as PanelState
                    val box = thirdArg as MutableStateBox
                    // The box is read at this moment, so the transition uses whichever function it
                    // holds now, with secondArg passed as the fallback.
                    val current = box.getValue() as Function0<*>
                    val fallback = secondArg as Function0<*>
                    resumed = true
                    if (state.runTransition(current, fallback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            17 -> {
                val scope = firstArg as CoroutineScope
                result.getOrThrow()
                if (!resumed) {
                    val action = secondArg as ScopedAction
                    val input = thirdArg as ActionInput
                    resumed = true
                    // The scope from create's parameter and the input from thirdArg are both
                    // handed to the action.
                    if (action.invoke(scope, input, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            18 -> {
                val deferred: CompletableDeferred<Any?>
                val outcome: Result<Any?>
                if (resumed) {
                    deferred = firstArg as CompletableDeferred<Any?>
                    // On re-entry a failure is not rethrown but caught into outcome, so the
                    // deferred is completed either way.
                    outcome = try {
                        Result.success(result.getOrThrow())
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                } else {
                    result.getOrThrow()
                    val scope = firstArg as CoroutineScope
                    deferred = secondArg as CompletableDeferred<Any?>
                    val block = thirdArg as Function2<Any?, Any?, Any?>
                    outcome = try {
                        // firstArg held the scope. It is overwritten with the deferred before the
                        // block is called, so the deferred is still reachable on re-entry, when
                        // firstArg is read back as a CompletableDeferred.
                        firstArg = deferred
                        resumed = true
                        val value = block.invoke(scope, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Result.success(value)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                // Completes the deferred with either the value or the exception. The lambda
                // returns Unit in both cases, so a failure from the block reaches the deferred's
                // waiters rather than this coroutine's caller.
                deferred.completeWith(outcome)
                return Unit
            }
            19 -> {
                val scope = firstArg as DragStepScope
                result.getOrThrow()
                if (!resumed) {
                    val block = secondArg as DragBlock
                    val adapter = thirdArg as ScrollDragAdapter
                    // The block receives a DispatchingWrapper around the drag scope and the
                    // adapter, instead of the scope itself.
                    val wrapper = DispatchingWrapper(scope, adapter, 27)
                    resumed = true
                    if (block.invoke(wrapper, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            20 -> {
                val scope = firstArg as ScrollStepScope
                result.getOrThrow()
                if (!resumed) {
                    val adapter = secondArg as ScrollDragAdapter
                    // The scroll scope is stored on the adapter before the block is invoked with
                    // the adapter's dragScope as its receiver.
                    adapter.scrollScope = scope
                    val block = thirdArg as Function2<Any?, Any?, Any?>
                    val dragScope = adapter.dragScope
                    resumed = true
                    if (block.invoke(dragScope, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            21 -> {
                result.getOrThrow()
                if (!resumed) {
                    val controller = firstArg as GestureController
                    val handle = secondArg as PointerScopeHandle
                    val state = thirdArg as GestureState
                    resumed = true
                    // Both handlers share the controller and state; detect runs with this as
                    // continuation, and its result only matters for the suspension check.
                    val outcome = GestureDetectors.detect(
                        handle,
                        GestureStartHandler(controller, state),
                        GestureEndHandler(controller, state),
                        this
                    )
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            22 -> {
                val controller = thirdArg as ObservedController
                val scope = secondArg as CoroutineScope
                result.getOrThrow()
                if (!resumed) {
                    // Collects a flow built from reads of the controller into a collector over the
                    // controller and the scope from secondArg.
                    val flow: Flow<Any?> = StateFlows.fromState(SnapshotReader(controller, 27))
                    val collector = ValueCollector(controller, scope, 5)
                    resumed = true
                    if (callSuspending { flow.collect(collector) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            23 -> {
                val scope = firstArg as CoroutineScope
                result.getOrThrow()
                // UNDISPATCHED runs each launched coroutine on the current thread up to its first
                // suspension before launch returns, so the three start in the order written.
                val start = CoroutineStart.UNDISPATCHED
                val controller = secondArg as GestureController
                val handle = thirdArg as PointerScopeHandle
                scope.launch(
                    start = start,
                    block = GestureTask(controller, handle, null, 4) as suspend CoroutineScope.() -> Unit
                )
                // The flag stored in resumed is passed to both GestureJob coroutines, with handle
                // and controller in opposite order.
                val flag = resumed
                // Only this second job gets a completion listener, built from the controller.
                scope.launch(
                    start = start,
                    block = GestureJob(handle, controller, flag, null) as suspend CoroutineScope.() -> Unit
                ).invokeOnCompletion(JobCompletionListener(controller, 2) as (Throwable?) -> Unit)
                // The branch never suspends, and the lambda's result is the third Job rather than
                // Unit.
                return scope.launch(
                    start = start,
                    block = GestureJob(controller, handle, flag, null) as suspend CoroutineScope.() -> Unit
                )
            }
            24 -> {
                // On the first pass the source comes from thirdArg. Before suspending on the lock,
                // the source and the mutex are stored in secondArg and firstArg, which re-entry
                // reads back.
                var source = thirdArg as DeferredSource
                val mutex: Mutex
                if (resumed) {
                    source = secondArg as DeferredSource
                    mutex = firstArg as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val impl = source as DeferredSourceImpl
                    val listener = impl.listener
                    if (listener != null) {
                        // When a listener is present, it is told of the resume with the
                        // implementation's token before the mutex is locked.
                        listener.onEvent(impl, ResumeEvent.INSTANCE, impl.token)
                    }
                    mutex = impl.mutex
                    firstArg = mutex
                    secondArg = source
                    resumed = true
                    // Locks with a null owner. If the lock is held this suspends, and re-entry
                    // continues once the lock is acquired.
                    if (callSuspending { mutex.lock(null) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Runs while holding the mutex; finally releases it even if reading the state or
                // resuming the waiter throws.
                try {
                    val impl = source as DeferredSourceImpl
                    impl.lastValue = impl.state.getValue()
                    // A stored waiter is resumed with the current state value and then cleared, so
                    // this branch resumes each waiter at most once; with no waiter, only lastValue
                    // is updated.
                    val waiter = impl.waiter as Continuation<Any?>?
                    if (waiter != null) {
                        waiter.resumeWith(Result.success(impl.state.getValue()))
                    }
                    impl.waiter = null
                } finally {
                    mutex.unlock(null)
                }
                return Unit
            }
            else -> {
                // Kind 25 reads the spec from secondArg before getOrThrow.
                val spec = secondArg as WorkSpec
                result.getOrThrow()
                if (!resumed) {
                    val tracker = firstArg as ConstraintTrackerSet
                    // Only checks whose appliesTo accepts the spec contribute, each as a flow
                    // observing the spec's constraints; if none apply, the array is empty.
                    val flows = (tracker.controllers as List<ConstraintCheck>)
                        .filter { it.appliesTo(spec) }
                        .map { it.observe(spec.constraints) }
                        .toList()
                        .toTypedArray()
                    // distinctUntilChanged drops consecutive equal values, so the same combined
                    // value produced twice in a row reaches the collector only once.
                    val flow: Flow<Any?> = CombinedConstraintFlow(flows).distinctUntilChanged()
                    val collector = ValueCollector(thirdArg as ConstraintListener, spec, 6)
                    resumed = true
                    if (callSuspending { flow.collect(collector) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }

    // Runs a library suspend call with this lambda as its continuation.
    private fun callSuspending(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)
}
