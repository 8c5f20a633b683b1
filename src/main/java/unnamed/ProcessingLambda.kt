/*
 * Runs one of several suspending jobs inside a single suspend lambda, picked by the kind byte
 * given at construction. Each constructor stores up to three captured values. When invoke is
 * called, create makes a fresh instance with the same captures, so every run has its own resume
 * state, and then starts invokeSuspend. Each body is a state machine: label records where to
 * resume, and slot and subject hold values that must outlive a suspension. Suspending calls return
 * COROUTINE_SUSPENDED to stop the run; later the continuation re-enters invokeSuspend with the
 * result. The private invoke helpers at the end make such calls with an explicit continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import java.util.concurrent.Semaphore
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs,
 * [label] is the resume point of the state machine.
 */
class ProcessingLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set just before a suspending call so that the next invokeSuspend jumps to the code after
     * that call. A value the current kind does not handle reaches the illegalState branch and
     * returns null.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Fixed for the life of the instance. Kinds 0 to 8 are matched explicitly, and any other value
     * runs the worker body, which create rebuilds with kind 9.
     */
    @JvmField
    val kind: Byte

    /**
     * Starts as the first argument of the three-argument constructor: a CoroutineContext for kinds
     * 2 and 5, a WorkRunner for kind 9. During a run it is reused for values needed after a
     * resume, such as a channel iterator, a pending failure, the request queue or the semaphore.
     */
    @JvmField
    var slot: Any? = null

    /**
     * Holds the second capture, or for kinds 4, 7 and 8 the argument passed to invoke. It is also
     * rewritten before suspensions, for example with the scope or the ObservedTables.
     */
    @JvmField
    var subject: Any? = null

    /**
     * The only capture that is never reassigned after construction.
     */
    @JvmField
    val captured: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte,
    ) : super(2, continuation) {
        // The arity 2 passed to super matches Function2. This form fills slot, subject and
        // captured, and create uses it for kinds 2, 5 and 9.
        this.kind = kind
        slot = first
        subject = second
        captured = third
    }

    constructor(
        first: Any?,
        second: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte,
    ) : super(2, continuation) {
        // Used by create for kinds 0, 1, 3 and 6. Slot stays null until the body stores something
        // there.
        this.kind = kind
        subject = first
        captured = second
    }

    constructor(first: Any?, continuation: Continuation<Any?>?, kind: Byte) : super(2, continuation) {
        // Used for kinds 4, 7 and 8, whose subject is set afterwards from the value passed to
        // create.
        this.kind = kind
        captured = first
    }

    /**
     * Copies the captures into a new instance so the label, slot and subject of this template are
     * never advanced by a run. The casts only check types; a null capture passes them and fails
     * later in the body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val captured = this.captured
        val continuation = completion as Continuation<Any?>
        val lambda = when (kind.toInt()) {
            0 -> ProcessingLambda(subject as MutableStateFlow<*>?, captured as InputController?, continuation, 0)
            1 -> ProcessingLambda(subject as Channel<*>?, captured as FloatSink?, continuation, 1)
            2 -> ProcessingLambda(
                slot as CoroutineContext?,
                subject as Flow<*>?,
                captured as FlowTarget?,
                continuation,
                2,
            )
            3 -> ProcessingLambda(subject as ValueState?, captured as InteractionEmitter?, continuation, 3)
            // Kinds 4, 7 and 8 take value (the scope or connection from invoke) as subject; the
            // other kinds ignore value and reuse the stored subject.
            4 -> {
                val created = ProcessingLambda(captured as EventProcessor?, continuation, 4)
                created.subject = value
                created
            }
            5 -> ProcessingLambda(
                slot as CoroutineContext?,
                subject as Flow<*>?,
                captured as ValueState?,
                continuation,
                5,
            )
            6 -> ProcessingLambda(subject as TaskSpec?, captured as TaskRunner?, continuation, 6)
            7 -> {
                val created = ProcessingLambda(captured as RequestQueue?, continuation, 7)
                created.subject = value
                created
            }
            8 -> {
                val created = ProcessingLambda(captured as TriggerSync?, continuation, 8)
                created.subject = value
                created
            }
            else -> ProcessingLambda(
                slot as WorkRunner?,
                subject as WorkerInstance?,
                captured as ForegroundNotifier?,
                continuation,
                9,
            )
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Kind 8 is started with a DbConnection and every other kind with a CoroutineScope. The fresh
     * instance is started at once with a Unit result, so the return is either COROUTINE_SUSPENDED
     * or the body's final value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val argument = when (kind.toInt()) {
            8 -> p1 as DbConnection?
            else -> p1 as CoroutineScope?
        }
        return (create(argument, p2 as Continuation<*>) as ProcessingLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Runs once with label 0 and again on every resume. Calling result.getOrThrow at a resume
     * point rethrows a failure from the call that suspended, so it reaches the same catch as a
     * synchronous throw would.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Emits true into the state flow, then waits to lock the controller with
            // PreventUserInput. If the controller is still locked afterwards, the flow is
            // collected through a ControllerLambda before the body returns or rethrows.
            0 -> {
                val stateFlow = subject as MutableStateFlow<Any?>
                val controller = captured as InputController
                var failure: Throwable? = null
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            stateFlow.tryEmit(true)
                            val priority = InputPriority.PreventUserInput
                            // Set before lock so a suspended lock resumes at case 1, where its
                            // failure is captured just like the catch below does.
                            label = 1
                            if (controller.lock(priority, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        failure = t
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    3 -> {
                        // Resumed after the collection that was started with a pending failure. A
                        // collection failure is thrown first from getOrThrow; otherwise the saved
                        // failure is rethrown.
                        val pending = slot as Throwable
                        result.getOrThrow()
                        throw pending
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // While the controller is still locked, the flow is collected before finishing.
                if (failure != null) {
                    if (controller.isLocked()) {
                        val action = ControllerLambda(controller, null, 1)
                        // The failure is parked in slot because locals do not survive the
                        // suspension in collectLatest.
                        slot = failure
                        label = 3
                        if (invokeCollectLatest(stateFlow, action, this) === suspended) return suspended
                    }
                    throw failure
                }
                if (!controller.isLocked()) return Unit
                val action = ControllerLambda(controller, null, 1)
                label = 2
                if (invokeCollectLatest(stateFlow, action, this) !== suspended) return Unit
                return suspended
            }

            // Forwards every element of the channel to the sink as a Float until hasNext reports
            // false. Label 1 means waiting in hasNext, and label 2 means waiting in send.
            1 -> {
                val iterator: ChannelIterator<Any?>
                var hasMore: Any?
                if (label.toInt() == 1) {
                    iterator = slot as ChannelIterator<Any?>
                    // On a label-1 resume the result is the Boolean that hasNext produced while
                    // suspended.
                    hasMore = result.getOrThrow()
                } else {
                    when (label.toInt()) {
                        0 -> {
                            result.getOrThrow()
                            iterator = (subject as Channel<Any?>).iterator()
                        }
                        2 -> {
                            iterator = slot as ChannelIterator<Any?>
                            result.getOrThrow()
                        }
                        else -> {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    slot = iterator
                    label = 1
                    hasMore = invokeHasNext(iterator, this)
                    if (hasMore === suspended) return suspended
                }
                while (hasMore as Boolean) {
                    // Elements must be Numbers; for example an Int 3 is sent as 3.0f, and any
                    // other type fails the cast.
                    val floatValue = (iterator.next() as Number).toFloat()
                    val sink = captured as FloatSink
                    // The iterator is stored in slot before each suspension, because on resume it
                    // is read back from there rather than from the channel.
                    slot = iterator
                    label = 2
                    if (sink.send(floatValue, this) === suspended) return suspended
                    slot = iterator
                    label = 1
                    hasMore = invokeHasNext(iterator, this)
                    if (hasMore === suspended) return suspended
                }
                return Unit
            }

            // Collects the flow into the target, running the ContextCollectLambda inside
            // withContext unless the context is EmptyCoroutineContext. Both resume labels only
            // check the result and finish.
            2 -> {
                val target = captured as FlowTarget
                val flow = subject as Flow<*>
                val context = slot as CoroutineContext
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        // Only the empty context skips withContext. Any other context, even one
                        // already in effect, goes through withContext.
                        if (context == EmptyCoroutineContext) {
                            val collector = TargetCollector(target, 0)
                            label = 1
                            if (invokeCollect(flow, collector, this) === suspended) return suspended
                        } else {
                            val block = ContextCollectLambda(flow, target, null, 13)
                            label = 2
                            if (invokeWithContext(context, block, this) === suspended) return suspended
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // From label 0 this ends any active interaction and finishes once that completes.
            3 -> {
                val state = subject as ValueState
                val emitter = captured as InteractionEmitter
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        label = 3
                        if (invokeEndActiveInteraction(state, emitter, this) === suspended) return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        val started = StartInteraction()
                        // The StartInteraction is stored in state before it is emitted, so a later
                        // endActiveInteraction finds it and can emit its end.
                        state.value = started
                        label = 2
                        if ((emitter as InteractionEmitterImpl).emit(started, this) === suspended) return suspended
                    }
                    2, 3 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Event loop: while the scope is active it receives an event from processor.events and
            // passes it to process with two density-converted distances. processingJob is cleared
            // when the loop stops, whether by cancellation or by a thrown failure.
            4 -> {
                val processor = captured as EventProcessor
                val scope = subject as CoroutineScope
                val resumedAt = label.toInt()
                if (resumedAt == 0) {
                    result.getOrThrow()
                } else if (resumedAt != 1 && resumedAt != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    // After a resumed receive the event is at hand; otherwise the next one is awaited first.
                    var received: Any? = if (resumedAt == 1) result.getOrThrow() else null
                    if (resumedAt == 2) result.getOrThrow()
                    // After a receive resume (label 1) the event already in hand is processed
                    // before the next receive. After a process resume (label 2) the loop awaits a
                    // new event.
                    var awaitNext = resumedAt != 1
                    while (true) {
                        if (awaitNext) {
                            // Cancellation is only checked before a receive, so an event already
                            // received is still processed.
                            if (!scope.coroutineContext.isActive) break
                            subject = scope
                            slot = null
                            label = 1
                            received = invokeReceive(processor.events, this)
                            if (received === suspended) return suspended
                        }
                        awaitNext = true
                        val event = received as InputEvent?
                        val sixDpInPx = processor.density.toPx(6.0f)
                        val oneDpInPx = processor.density.toPx(1.0f)
                        subject = scope
                        label = 2
                        if (processor.process(event, sixDpInPx, oneDpInPx, this) === suspended) return suspended
                    }
                } catch (t: Throwable) {
                    // Clearing happens in the catch as well as after the loop, so processingJob is
                    // reset on every way out of the loop.
                    processor.processingJob = null
                    throw t
                }
                processor.processingJob = null
                return Unit
            }

            // Same shape as kind 2, but collects into a ValueState through StateCollector, or
            // through StateCollectLambda under a non-empty context.
            5 -> {
                val state = captured as ValueState
                val flow = subject as Flow<*>
                val context = slot as CoroutineContext
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        if (context == EmptyCoroutineContext) {
                            val collector = StateCollector(state, 1)
                            label = 1
                            if (invokeCollect(flow, collector, this) === suspended) return suspended
                        } else {
                            val block = StateCollectLambda(flow, state, null, 0)
                            label = 2
                            if (invokeWithContext(context, block, this) === suspended) return suspended
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Runs the optional onStart hook, then runner.run(task), then the optional onFinish
            // hook. Labels are 1 for onStart, 2 for run, 3 for onFinish after success and 4 for
            // onFinish after a failure.
            6 -> {
                val task = subject as TaskSpec
                var failure: Throwable? = null
                var finished = false
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            // The hooks are suspend functions called with an explicit
                            // continuation; a null hook is skipped without suspending.
                            val onStart = task.onStart as ((Continuation<Any?>) -> Any?)?
                            if (onStart != null) {
                                label = 1
                                if (onStart(this) === suspended) return suspended
                            }
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        failure = t
                    }
                    2 -> try {
                        result.getOrThrow()
                        finished = true
                    } catch (t: Throwable) {
                        failure = t
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        val pending = slot as Throwable
                        // If onFinish itself fails, getOrThrow throws that failure and the saved
                        // one is lost; otherwise the saved failure from onStart or run is
                        // rethrown.
                        result.getOrThrow()
                        throw pending
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // finished is set only when resuming from run, which keeps run from starting
                // twice. A failure in onStart skips run but still goes to onFinish.
                if (failure == null && !finished) {
                    try {
                        val runner = captured as TaskRunner
                        label = 2
                        if (runner.run(task, this) === suspended) return suspended
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure != null) {
                    val onFinish = task.onFinish as ((Continuation<Any?>) -> Any?)?
                    if (onFinish != null) {
                        slot = failure
                        label = 4
                        if (onFinish(this) === suspended) return suspended
                    }
                    throw failure
                }
                val onFinish = task.onFinish as ((Continuation<Any?>) -> Any?)? ?: return Unit
                label = 3
                if (onFinish(this) !== suspended) return Unit
                return suspended
            }

            // Request loop: while the scope is active it receives from queue.requests and handles
            // each request. activeJob is cleared on normal exit and whenever a receive or handle
            // fails.
            7 -> {
                val queue = captured as RequestQueue
                val scope = subject as CoroutineScope
                when (label.toInt()) {
                    0 -> result.getOrThrow()
                    1 -> {
                        // The queue was stashed in slot before the receive, and the resumed result
                        // is the received request.
                        val pendingQueue = slot as RequestQueue
                        try {
                            val request = result.getOrThrow() as Request?
                            subject = scope
                            slot = null
                            label = 2
                            if (pendingQueue.handle(request, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            queue.activeJob = null
                            throw t
                        }
                    }
                    2 -> try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        queue.activeJob = null
                        throw t
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // isActive is rechecked after each handled request, so cancellation stops the
                    // loop between requests rather than in the middle of one.
                    while (scope.coroutineContext.isActive) {
                        subject = scope
                        slot = queue
                        label = 1
                        val received = invokeReceive(queue.requests, this)
                        if (received === suspended) return suspended
                        val request = received as Request?
                        subject = scope
                        slot = null
                        label = 2
                        if (queue.handle(request, this) === suspended) return suspended
                    }
                } catch (t: Throwable) {
                    queue.activeJob = null
                    throw t
                }
                queue.activeJob = null
                return Unit
            }

            // Started with a DbConnection, this syncs table triggers. It does nothing if the
            // connection is already in a transaction. Otherwise it works out which tables changed
            // observation state, and if any did, runs SyncTriggersLambda in an IMMEDIATE
            // transaction while syncing is true.
            8 -> {
                val lock: Semaphore
                val tables: ObservedTables
                var failure: Throwable? = null
                when (label.toInt()) {
                    0, 1 -> {
                        val connection: DbConnection
                        val inTransaction: Any?
                        if (label.toInt() == 0) {
                            result.getOrThrow()
                            connection = subject as DbConnection
                            subject = connection
                            label = 1
                            inTransaction = connection.inTransaction(this)
                            if (inTransaction === suspended) return suspended
                        } else {
                            connection = subject as DbConnection
                            inTransaction = result.getOrThrow()
                        }
                        // This return comes before acquire, so no permit is taken or released on
                        // this path.
                        if (inTransaction as Boolean) return Unit
                        val tracker = captured as TriggerSync
                        tables = tracker.tableStates
                        lock = tables.syncLock
                        // syncLock stays held across the transaction suspension at label 2, which
                        // may resume on another thread, so it is a permit, not a thread-owned
                        // lock. Every exit after this point, normal or failing, releases it
                        // exactly once.
                        lock.acquire()
                        var actions: Array<TriggerAction?>? = null
                        try {
                            tables.syncing = true
                            val stateLock = tables.stateLock
                            stateLock.lock()
                            try {
                                // needsSync is read and cleared under stateLock. When it is false,
                                // actions stays null and no transaction runs.
                                if (tables.needsSync) {
                                    tables.needsSync = false
                                    val length = tables.counts.size
                                    val built = arrayOfNulls<TriggerAction>(length)
                                    var changed = false
                                    for (index in 0 until length) {
                                        // A table counts as observed when its count is positive.
                                        // For counts [2, 0, 0] and observed [false, false, true],
                                        // the actions are [ADD, NO_OP, REMOVE] and observed
                                        // becomes [true, false, false].
                                        val observe = tables.counts[index] > 0L
                                        val observed = tables.observed
                                        val action: TriggerAction
                                        if (observe != observed[index]) {
                                            observed[index] = observe
                                            action = if (observe) TriggerAction.ADD else TriggerAction.REMOVE
                                            changed = true
                                        } else {
                                            action = TriggerAction.NO_OP
                                        }
                                        built[index] = action
                                    }
                                    // When no entry changed, actions is null and the transaction
                                    // is skipped even though needsSync was cleared.
                                    actions = if (changed) built else null
                                }
                            } finally {
                                stateLock.unlock()
                            }
                        } catch (t: Throwable) {
                            lock.release()
                            throw t
                        }
                        if (actions != null) {
                            try {
                                if (actions.isNotEmpty()) {
                                    val type = TransactionType.IMMEDIATE
                                    val sync = SyncTriggersLambda(actions, tracker, connection, null)
                                    // Tables and the semaphore go into subject and slot because
                                    // the label-2 resume needs them to reset syncing and release
                                    // the permit.
                                    subject = tables
                                    slot = lock
                                    label = 2
                                    if (connection.withTransaction(type, sync, this) === suspended) return suspended
                                }
                            } catch (t: Throwable) {
                                // A transaction failure is held rather than thrown so the code
                                // below can reset syncing and release the permit first.
                                failure = t
                            }
                        }
                    }
                    2 -> {
                        lock = slot as Semaphore
                        tables = subject as ObservedTables
                        try {
                            result.getOrThrow()
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failed transaction still resets syncing and releases before the failure
                // propagates.
                if (failure != null) {
                    try {
                        tables.syncing = false
                        throw failure
                    } catch (t: Throwable) {
                        lock.release()
                        throw t
                    }
                }
                try {
                    tables.syncing = false
                } catch (t: Throwable) {
                    lock.release()
                    throw t
                }
                lock.release()
                return Unit
            }

            else -> {
                // For an expedited work spec on SDK levels below 31, a ForegroundLambda first runs
                // via withContext on a dispatcher made from the serial executor. The worker is
                // then started and its future awaited, and that awaited value is the coroutine's
                // result.
                val worker = subject as WorkerInstance
                val runner = slot as WorkRunner
                val workSpec = runner.workSpec
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val appContext = runner.appContext
                        val notifier = captured as ForegroundNotifier
                        val executors = runner.taskExecutor
                        label = 1
                        val foregroundTag = ForegroundSupport.TAG
                        var outcome: Any?
                        if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                            val executor = executors.serialExecutor
                            outcome = invokeWithContext(
                                executor.asCoroutineDispatcher(),
                                ForegroundLambda(worker, workSpec, notifier, appContext, null),
                                this,
                            )
                            // A non-suspended outcome is replaced with Unit, so only whether the
                            // call suspended matters here.
                            if (outcome !== COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        } else {
                            outcome = Unit
                        }
                        if (outcome === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    // A label-2 resume comes from awaitWork, so its result is returned as the
                    // body's result.
                    2 -> return result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val tag = WorkRunnerSupport.TAG
                AppLogger.get().debug(tag, "Starting work for " + workSpec.workerClassName)
                val future = worker.startWork()
                label = 2
                // label is set first so that if awaitWork suspends, the resume returns its result;
                // otherwise the value is returned directly.
                return WorkRunnerSupport.awaitWork(future, worker, this)
            }
        }
    }

    companion object {
        /** Emits an end interaction if [state] holds a started one, then clears [state]. */
        @JvmStatic
        suspend fun endActiveInteraction(state: ValueState, emitter: InteractionEmitter) {
            val active = state.value as StartInteraction?
            if (active != null) {
                val end = EndInteraction()
                // The caller's continuation is handed to emit so the emit can suspend. State is
                // cleared only after emit completes, so a failing emit leaves the started
                // interaction in place.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    (emitter as InteractionEmitterImpl).emit(end, continuation)
                }
                state.value = null
            }
        }
    }
}

// Suspend functions called with an explicit continuation, the way compiled coroutine code calls them.

@Suppress("UNCHECKED_CAST")
private fun invokeCollectLatest(flow: Flow<*>, action: Any, continuation: Continuation<*>): Any? {
    // A suspend function takes a trailing Continuation parameter on the JVM, which is what makes
    // this cast work. The call returns COROUTINE_SUSPENDED or the finished result.
    val call: suspend (Flow<Any?>, suspend (Any?) -> Unit) -> Unit = Flow<Any?>::collectLatest
    return (call as (Flow<*>, Any, Continuation<*>) -> Any?).invoke(flow, action, continuation)
}

@Suppress("UNCHECKED_CAST")
private fun invokeCollect(flow: Flow<*>, collector: Any, continuation: Continuation<*>): Any? {
    val call: suspend (Flow<Any?>, FlowCollector<Any?>) -> Unit = Flow<Any?>::collect
    return (call as (Flow<*>, Any, Continuation<*>) -> Any?).invoke(flow, collector, continuation)
}

@Suppress("UNCHECKED_CAST")
private fun invokeWithContext(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
    val call: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
    return (call as (CoroutineContext, Any, Continuation<*>) -> Any?).invoke(context, block, continuation)
}

@Suppress("UNCHECKED_CAST")
private fun invokeHasNext(iterator: ChannelIterator<*>, continuation: Continuation<*>): Any? {
    // Returns true, false or COROUTINE_SUSPENDED. False marks a channel closed without a cause,
    // which ends kind 1's loop.
    val call: suspend (ChannelIterator<Any?>) -> Boolean = ChannelIterator<Any?>::hasNext
    return (call as (ChannelIterator<*>, Continuation<*>) -> Any?).invoke(iterator, continuation)
}

@Suppress("UNCHECKED_CAST")
private fun invokeReceive(channel: ReceiveChannel<*>, continuation: Continuation<*>): Any? {
    // receive throws if the channel is closed, which ends the kind 4 and kind 7 loops through
    // their catch blocks and clears processingJob or activeJob.
    val call: suspend (ReceiveChannel<Any?>) -> Any? = ReceiveChannel<Any?>::receive
    return (call as (ReceiveChannel<*>, Continuation<*>) -> Any?).invoke(channel, continuation)
}

@Suppress("UNCHECKED_CAST")
private fun invokeEndActiveInteraction(
    state: ValueState,
    emitter: InteractionEmitter,
    continuation: Continuation<*>,
): Any? {
    // Lets kind 3 call the companion's suspend function with its own continuation, so the state
    // machine resumes when the end interaction has been emitted.
    val call: suspend (ValueState, InteractionEmitter) -> Unit = ProcessingLambda.Companion::endActiveInteraction
    return (call as (ValueState, InteractionEmitter, Continuation<*>) -> Any?).invoke(state, emitter, continuation)
}
