package io.github.dalbetor.smscode.runtime.verification

import io.github.dalbetor.smscode.verification.SmsMessage
import io.github.dalbetor.xposed.logging.MagiskOtel
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import io.github.dalbetor.xposed.logging.XLog

object SmsParseActionRunner {
    const val DEFAULT_TIMEOUT_MS = 10_000L

    interface TimeoutDispatcher {
        fun <R> run(actionName: String, timeoutMs: Long, action: () -> R?): R?
    }

    fun <R, M : SmsMessage> runWithTimeout(
        executor: ScheduledExecutorService,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        actionName: String = "SmsParseAction",
        runAction: () -> R?,
        duplicatedReader: (R?) -> Boolean,
        messageReader: (R?) -> M?,
        dispatcher: TimeoutDispatcher = DaemonThreadTimeoutDispatcher,
    ): CodeWorker.ParseOutcome<M>? {
        val parseStartedNanos = System.nanoTime()
        // A null here covers a refused, interrupted, timed-out or throwing dispatch, and also an
        // action that returned null; no runner span is emitted, since the dispatcher already
        // reported its own failures.
        val result = dispatcher.run(actionName, timeoutMs, runAction) ?: return null
        // The duplicate check runs before the message is read, so a duplicated result yields an
        // outcome with no message even if one could be read.
        if (duplicatedReader(result)) {
            emitRunnerSpan("skip", parseStartedNanos, actionName, success = true, reason = "duplicated")
            return CodeWorker.ParseOutcome(null, true)
        }
        val message = messageReader(result) ?: run {
            emitRunnerSpan("error", parseStartedNanos, actionName, success = false, reason = "message_null")
            return null
        }
        emitRunnerSpan("ok", parseStartedNanos, actionName, success = true, reason = "parsed")
        return CodeWorker.ParseOutcome(message, false)
    }

    /**
     * Runs the parse action on a per-call daemon thread, joins on the
     * caller's thread up to `timeoutMs`, and bounds the maximum number of
     * concurrent in-flight workers to [MAX_IN_FLIGHT_WORKERS] via a
     * process-wide atomic counter.
     */
    object DaemonThreadTimeoutDispatcher : TimeoutDispatcher {
        const val MAX_IN_FLIGHT_WORKERS = 8
        private val inFlightWorkers: AtomicInteger = AtomicInteger(0)

        override fun <R> run(actionName: String, timeoutMs: Long, action: () -> R?): R? {
            // Reserve an in-flight slot via a CAS loop. When the cap is
            // reached the dispatch is refused (returns null) instead of
            // spawning a new thread.
            while (true) {
                val cur = inFlightWorkers.get()
                if (cur >= MAX_IN_FLIGHT_WORKERS) {
                    XLog.w(
                        "%s rejected: %d in-flight parse workers already at cap %d",
                        actionName, cur, MAX_IN_FLIGHT_WORKERS,
                    )
                    emitParseFailure(actionName, "in_flight_cap", cur)
                    return null
                }
                // The CAS fails if another caller changed the count after the read, so the loop
                // retries and the count never exceeds the cap.
                if (inFlightWorkers.compareAndSet(cur, cur + 1)) break
            }
            val resultRef = AtomicReference<R?>(null)
            val exceptionRef = AtomicReference<Throwable?>(null)
            val worker = Thread({
                executeWorker(resultRef, action, exceptionRef)
            }, "smscode-parse-timed").apply {
                // A daemon thread means an abandoned, still-running worker cannot keep the JVM
                // alive.
                isDaemon = true
                start()
            }
            try {
                worker.join(timeoutMs)
            } catch (_: InterruptedException) {
                // Restores the caller's interrupt flag, which catching InterruptedException
                // cleared.
                Thread.currentThread().interrupt()
                worker.interrupt()
                XLog.w("%s interrupted while awaiting result", actionName)
                emitParseFailure(actionName, "interrupted")
                return null
            }

            // Interrupt is only a request; a worker that ignores it keeps its slot until the
            // action returns, so abandoned workers still count toward the cap.
            if (worker.isAlive) {
                worker.interrupt()
                XLog.w("%s timed out after %d ms; abandoning worker thread", actionName, timeoutMs)
                // This count still includes the abandoned worker.
                emitParseFailure(actionName, "timeout", foundCount = inFlightWorkers.get())
                return null
            }
            val error = exceptionRef.get()
            if (error != null) {
                XLog.w("%s failed: %s", actionName, error.message ?: error.javaClass.simpleName)
                // The action threw: report it with the exception's class name as the reason.
                emitParseFailure(
                    actionName,
                    reason = error::class.java.simpleName.ifBlank { "action_failed" },
                )
                return null
            }
            // This can be null when the action itself returned null.
            return resultRef.get()
        }

        /**
         * Worker body: stores the action's result or its Throwable, and
         * always releases the in-flight slot.
         */
        private fun <R> executeWorker(
            resultRef: AtomicReference<R?>,
            action: () -> R?,
            exceptionRef: AtomicReference<Throwable?>,
        ) {
            try {
                resultRef.set(action())
            } catch (t: Throwable) {
                exceptionRef.set(t)
            } finally {
                // Runs on success and on throw, so each reserved slot is released exactly once by
                // its worker.
                inFlightWorkers.decrementAndGet()
            }
        }

        /**
         * Test-only accessors so the unit tests can verify the in-flight
         * CAS loop. Internal visibility keeps these out of the public API
         * surface.
         */
        internal fun inFlightForTest(): Int = inFlightWorkers.get()
        internal fun resetInFlightForTest() { inFlightWorkers.set(0) }
    }

    /**
     * Emits a structured `sms.parse` error event for a dispatch that
     * produced no result: in-flight cap reached, interrupted join,
     * timeout, or a throwing action.
     */
    private fun emitParseFailure(
        actionName: String,
        reason: String,
        foundCount: Int? = null,
    ) {
        // The failure path does not time the dispatch, so the duration is a fixed "0".
        val attributes = mutableMapOf(
            "result" to "error",
            "duration_ms" to "0",
            "process" to "hook",
            "stage" to "timeout_runner",
            "reason" to reason,
            "source" to actionName,
        )
        if (foundCount != null) {
            attributes["found_count"] = foundCount.toString()
        }
        MagiskOtel.event("sms.parse", attributes, false)
    }

    /**
     * Emits the `sms.parse` event for the runner's own outcomes
     * (`ok`, `skip`, `error`), with the time elapsed since
     * [parseStartedNanos].
     */
    private fun emitRunnerSpan(
        status: String,
        parseStartedNanos: Long,
        actionName: String,
        success: Boolean,
        reason: String,
    ) {
        // The result is whole milliseconds, truncated: 2_500_000 ns gives 2.
        val durationMs = ((System.nanoTime() - parseStartedNanos) / 1_000_000)
            .coerceAtLeast(0)
        val attributes = mapOf(
            "result" to status,
            "duration_ms" to durationMs.toString(),
            "process" to "hook",
            "stage" to "timeout_runner",
            "reason" to reason,
            "source" to actionName,
        )
        MagiskOtel.event("sms.parse", attributes, success)
    }
}
