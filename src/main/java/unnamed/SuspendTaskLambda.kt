/*
 * Runs one of several suspending tasks selected by caseIndex. The meaning of state, receiver and
 * argument depends on the case, and each case casts them to the types it expects. The cases cover
 * scrolling by a velocity component, collecting a flow after awaiting a context service, a blink
 * loop, joining a job before finishing a task, delivering a pending message, and running a
 * transaction that yields a set. Only the default case returns a value; the other cases return
 * Unit.
 */
package unnamed

import android.database.SQLException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class SuspendTaskLambda(
    private val caseIndex: Byte,
    private val state: Any?,
    private var receiver: Any?,
    private val argument: Any?,
) {
    suspend fun run(): Any? {
        return when (caseIndex.toInt()) {
            0 -> runCase0(receiver, state)
            1 -> runCase1(receiver)
            2 -> runCase2(receiver as MutableSharedFlow<*>?, state)
            3 -> runCase3(receiver as Job?, state)
            4 -> runCase4(state)
            5 -> runCase5(receiver as Job, state)
            6 -> runCase6(state)
            else -> runDefault(state)
        }
    }

    private suspend fun runCase0(owner: Any?, event: Any?) {
        val target = owner as ScrollTarget
        val velocity = (event as PackedVelocity).packedValue
        // A reversed target receives the velocity with its sign flipped, so scrolling runs the
        // opposite way.
        val adjusted = if (target.isReverse()) velocityFlip(velocity, -1f) else velocityFlip(velocity, 1f)
        // Only the component along the target's orientation is scrolled.
        val amount = if (target.orientation == Orientation.Vertical) velocityY(adjusted) else velocityX(adjusted)
        target.scrollBy(amount)
    }

    private suspend fun runCase1(source: Any?) {
        val handler = PointerEventChannel(19.toByte())
        // The service await comes before collection, so no flow events are delivered until it
        // returns.
        ContextServices.lookup(coroutineContext).await(LambdaAdapter(handler, 1.toByte()))
        // When the source exposes no flow, the task ends without collecting.
        val flow = (source as FlowSource).flowOrNull() ?: return
        flow.collect(ContentCollector(state as FlowEventHandler, 0.toByte()))
    }

    private suspend fun runCase2(flow: MutableSharedFlow<*>?, eventHandler: Any?) {
        val handler = PointerEventChannel(23.toByte())
        ContextServices.lookup(coroutineContext).await(LambdaAdapter(handler, 1.toByte()))
        flow!!.collect(ContentCollector(eventHandler as SharedEventHandler, 1.toByte()))
    }

    private suspend fun runCase3(job: Job?, blinkState: Any?) {
        val target = blinkState as BlinkState
        val motion = target.handle
        // The previous blink job is cancelled and joined first, so two loops never drive the same
        // motion at once.
        job?.cancelAndJoin()
        try {
            motion.update(1f)
            if (!target.flag) {
                // When the flag is clear, the motion stays at 1 until cancellation, and the
                // finally block then resets it to 0.
                awaitCancellation()
            }
            // Toggles between hidden and shown every 500 ms until cancelled.
            while (true) {
                delay(500L)
                motion.update(0f)
                delay(500L)
                motion.update(1f)
            }
        } finally {
            // Runs on cancellation, so the motion always ends hidden.
            motion.update(0f)
        }
    }

    private suspend fun runCase4(scope: Any?) {
        val target = scope as PointerInputTarget
        with(target.handler) { target.invoke() }
    }

    private suspend fun runCase5(job: Job, task: Any?) {
        // finish is only called after the job completes, whether normally or by cancellation.
        job.join()
        (task as PendingTask).finish()
    }

    private suspend fun runCase6(dispatcher: Any?) {
        val target = dispatcher as MessageDispatcher
        target.awaitReady()
        // Returns without delivering when nothing is pending or there is no destination.
        val pair = target.takePending() ?: return
        val payload = pair.first
        val tag = pair.second
        val destination = target.destination ?: return
        destination.deliver(payload, tag)
    }

    private suspend fun runDefault(owner: Any?): Any? {
        val target = argument as TransactionRunner
        // When a transaction is already open, an empty set is returned and the body is not run.
        if (target.isInTransaction()) return emptySet<Any>()
        return try {
            target.withTransaction(
                TransactionMode.IMMEDIATE,
                TransactionBody(owner as TransactionOwner, null, 4.toByte())
            ) as Set<*>
        } catch (e: SQLException) {
            // An SQLException from the transaction also yields an empty set instead of
            // propagating.
            emptySet<Any>()
        }
    }
}
