/*
 * Runs or schedules SMS code actions on a ScheduledExecutorService. Auto input first asks a claim
 * callback for permission and emits an "sms.schedule" event saying whether the claim was accepted.
 * The other helpers schedule factory-built Callables without a claim, and the futures they return
 * are discarded.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context

import io.github.dalbetor.xposed.logging.MagiskOtel

import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object SmsCodeActionScheduler {
    /**
     * Added to the auto-input delay so that a toast appears after the input step.
     */
    const val DEFAULT_TOAST_AFTER_AUTO_INPUT_BUFFER_MS = 250L

    private fun emitAutoInputSchedule(
        result: String,
        stage: String,
        reason: String,
        delayMs: Long,
    ) {
        MagiskOtel.event(
            "sms.schedule",
            attrs = mapOf(
                "result" to result,
                "duration_ms" to "0",
                "process" to "hook",
                "stage" to stage,
                "reason" to reason,
                "delay_ms" to delayMs.coerceAtLeast(0L).toString(),
                "source" to "auto_input",
            ),
            forceSend = true,
        )
    }

    /**
     * A delay of 1000 gives 1250, and a null delay gives 0 with no buffer added.
     */
    fun resolveToastDelayAfterAutoInput(
        autoInputDelayMs: Long?,
        bufferMs: Long = DEFAULT_TOAST_AFTER_AUTO_INPUT_BUFFER_MS,
    ): Long {
        return autoInputDelayMs?.plus(bufferMs) ?: 0L
    }

    /**
     * Any value the action returns is discarded, and exceptions thrown by call() reach the caller.
     */
    fun <M, R> runAutoInputNowIfClaimed(
        pluginContext: Context,
        smsMsg: M,
        claimDelayMs: Long,
        claimAutoInputDispatch: (Context, M, Long) -> Boolean,
        actionFactory: () -> Callable<R>,
    ) {
        // The factory is only invoked after a successful claim, so a rejected claim builds no
        // Callable.
        if (!claimAutoInputDispatch(pluginContext, smsMsg, claimDelayMs)) {
            emitAutoInputSchedule(result = "skip", stage = "run_now", reason = "claim_rejected", delayMs = claimDelayMs)
            return
        }
        emitAutoInputSchedule(result = "ok", stage = "run_now", reason = "claimed", delayMs = claimDelayMs)
        actionFactory().call()
    }

    fun <M, R> scheduleAutoInputIfClaimed(
        executor: ScheduledExecutorService,
        pluginContext: Context,
        smsMsg: M,
        delayMs: Long,
        claimAutoInputDispatch: (Context, M, Long) -> Boolean,
        actionFactory: () -> Callable<R>,
    ) {
        if (!claimAutoInputDispatch(pluginContext, smsMsg, delayMs)) {
            emitAutoInputSchedule(result = "skip", stage = "schedule", reason = "claim_rejected", delayMs = delayMs)
            return
        }
        emitAutoInputSchedule(result = "ok", stage = "schedule", reason = "claimed", delayMs = delayMs)
        // Runs on the executor after delayMs, while this method returns at once.
        executor.schedule(actionFactory(), delayMs, TimeUnit.MILLISECONDS)
    }

    /**
     * Each delay gets its own task and is passed to the factory. For example, [0, 3000] yields two
     * tasks, duplicate delays yield duplicate tasks, and an empty list schedules nothing.
     */
    fun <R> scheduleEachDelay(
        executor: ScheduledExecutorService,
        delays: List<Long>,
        actionFactory: (Long) -> Callable<R>,
    ) {
        delays.forEach { delayMs ->
            executor.schedule(actionFactory(delayMs), delayMs, TimeUnit.MILLISECONDS)
        }
    }

    fun <R> scheduleNow(
        executor: ScheduledExecutorService,
        actionFactory: () -> Callable<R>,
    ) {
        // With a zero delay the action still runs on the executor, not on the calling thread.
        executor.schedule(actionFactory(), 0, TimeUnit.MILLISECONDS)
    }
}
