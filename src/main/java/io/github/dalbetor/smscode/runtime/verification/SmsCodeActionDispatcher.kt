/*
 * Carries out a precomputed plan for one SMS by calling injected runner and scheduler functions.
 * It has one entry point for observed messages and one for parsed messages. Each first emits an
 * "sms.pipeline" event at stage dispatch_actions, then invokes its callbacks in a fixed order. The
 * object holds no state, and all timing and threading decisions come from the plan and from which
 * callbacks it uses.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context
import android.os.Handler

import io.github.dalbetor.smscode.verification.SmsMessage
import io.github.dalbetor.xposed.logging.MagiskOtel

import java.util.concurrent.ScheduledExecutorService

object SmsCodeActionDispatcher {
    /**
     * Auto input and recording run inline here unless auto input can be deferred to the executor.
     */
    fun <M : SmsMessage> dispatchObservedSmsActions(
        executor: ScheduledExecutorService?,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        eventId: String,
        plan: SmsCodePostParseCoordinator.ObservedSmsPlan,
        autoInputRunner: (Context, Context, M, deduplicateSmsEnabled: Boolean, inputTimeMs: Long) -> Unit,
        autoInputScheduler: (
            executor: ScheduledExecutorService,
            pluginContext: Context,
            phoneContext: Context,
            smsMsg: M,
            delayMs: Long,
            deduplicateSmsEnabled: Boolean,
            inputTimeMs: Long,
        ) -> Unit,
        recordRunner: (Context, Context, M, eventId: String, deduplicateSmsEnabled: Boolean) -> Unit,
    ) {
        // duration_ms is fixed at "0" because this step measures no time.
        MagiskOtel.event(
            "sms.pipeline",
            attrs = mapOf(
                "result" to "ok",
                "duration_ms" to "0",
                "process" to "hook",
                "stage" to "dispatch_actions",
                "event_id_present" to eventId.isNotBlank().toString(),
                "reason" to "observed",
            ),
            forceSend = true,
        )
        if (plan.autoInputEnabled) {
            val delayMs = plan.autoInputDelayMs
            // A delay of 500 with an executor schedules auto input. A null, zero or negative
            // delay, or a null executor, runs it immediately on the current thread.
            if (delayMs != null && delayMs > 0L && executor != null) {
                autoInputScheduler(
                    executor,
                    pluginContext,
                    phoneContext,
                    smsMsg,
                    delayMs,
                    plan.deduplicateSmsEnabled,
                    System.currentTimeMillis(),
                )
            } else {
                // inputTimeMs is the wall-clock time of dispatch, not of the later input.
                autoInputRunner(
                    pluginContext,
                    phoneContext,
                    smsMsg,
                    plan.deduplicateSmsEnabled,
                    System.currentTimeMillis(),
                )
            }
        }
        // Recording starts only after auto input has either finished inline or been handed to the
        // scheduler.
        if (plan.shouldRecord) {
            recordRunner(
                pluginContext,
                phoneContext,
                smsMsg,
                eventId,
                plan.deduplicateSmsEnabled,
            )
        }
    }

    /**
     * Unlike the observed path, every follow-up except the UI step goes to a scheduler and the
     * executor is required. The UI dispatcher is called first, then auto input, notification,
     * recording and SMS operations in that order.
     */
    fun <M : SmsMessage> dispatchParsedSmsActions(
        uiHandler: Handler,
        executor: ScheduledExecutorService,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        eventId: String,
        plan: SmsCodePostParseCoordinator.ParsedSmsPlan,
        uiDispatcher: (Handler, Context, Context, M, SmsCodePostParseCoordinator.UiPlan) -> Unit,
        autoInputScheduler: (
            executor: ScheduledExecutorService,
            pluginContext: Context,
            phoneContext: Context,
            smsMsg: M,
            delayMs: Long,
            deduplicateSmsEnabled: Boolean,
            inputTimeMs: Long,
        ) -> Unit,
        notificationScheduler: (
            executor: ScheduledExecutorService,
            pluginContext: Context,
            phoneContext: Context,
            smsMsg: M,
            notificationPlan: SmsCodePostParseCoordinator.NotificationPlan,
        ) -> Unit,
        recordScheduler: (
            executor: ScheduledExecutorService,
            pluginContext: Context,
            phoneContext: Context,
            smsMsg: M,
            eventId: String,
            deduplicateSmsEnabled: Boolean,
        ) -> Unit,
        operateSmsScheduler: (
            executor: ScheduledExecutorService,
            pluginContext: Context,
            phoneContext: Context,
            smsMsg: M,
            operateSmsDelays: List<Long>,
        ) -> Unit,
    ) {
        MagiskOtel.event(
            "sms.pipeline",
            attrs = mapOf(
                "result" to "ok",
                "duration_ms" to "0",
                "process" to "hook",
                "stage" to "dispatch_actions",
                "event_id_present" to eventId.isNotBlank().toString(),
                "reason" to "parsed",
            ),
            forceSend = true,
        )
        uiDispatcher(uiHandler, pluginContext, phoneContext, smsMsg, plan.uiPlan)
        val delayMs = plan.autoInputDelayMs
        // Any non-null delay, including zero, is passed to the scheduler, and a null delay skips
        // auto input.
        if (delayMs != null) {
            autoInputScheduler(
                executor,
                pluginContext,
                phoneContext,
                smsMsg,
                delayMs,
                plan.deduplicateSmsEnabled,
                System.currentTimeMillis(),
            )
        }
        val notificationPlan = plan.notificationPlan
        // A notification is scheduled only when the plan carries one.
        if (notificationPlan != null) {
            notificationScheduler(
                executor,
                pluginContext,
                phoneContext,
                smsMsg,
                notificationPlan,
            )
        }
        if (plan.shouldRecord) {
            recordScheduler(
                executor,
                pluginContext,
                phoneContext,
                smsMsg,
                eventId,
                plan.deduplicateSmsEnabled,
            )
        }
        // Always called, even when the delay list is empty.
        operateSmsScheduler(
            executor,
            pluginContext,
            phoneContext,
            smsMsg,
            plan.operateSmsDelays,
        )
    }
}
