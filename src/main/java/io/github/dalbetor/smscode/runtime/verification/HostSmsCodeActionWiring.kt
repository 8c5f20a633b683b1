/*
 * Holds one factory lambda per SMS code action and decides when, and on which thread, each action
 * runs. UI actions are posted to a Handler, and auto-input, SMS operations and scheduled records
 * go through SmsCodeActionScheduler onto a ScheduledExecutorService. Notifications and
 * runRecordNow run on the caller's thread. mobileAutomationAllowed gates the UI, notification and
 * SMS-operation paths. claimAutoInputDispatch is handed to the scheduler, and
 * claimNotificationDispatch is consulted only when deduplication is on.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context
import android.os.Handler
import io.github.dalbetor.smscode.verification.SmsMessage
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import io.github.dalbetor.xposed.logging.XLog

/**
 * Wires SMS code actions into the host.
 */
class HostSmsCodeActionWiring<M : SmsMessage>(
    val mobileAutomationAllowed: (Context) -> Boolean,
    val claimAutoInputDispatch: (Context, M, Long) -> Boolean,
    val claimNotificationDispatch: (Context, M) -> Boolean,
    val newCopyAction: (Context, Context, M, Boolean) -> Runnable,
    val newToastAction: (Context, Context, M, Boolean) -> Runnable?,
    val newAutoInputAction: (Context, Context, M, Boolean, Long, Long?) -> Callable<*>,
    val newRecordAction: (Context, Context, M, String, Boolean) -> () -> Unit,
    val newNotifyAction: (
        Context,
        Context,
        M,
        Boolean,
        Long,
    ) -> () -> Unit,
    val newOperateSmsAction: (Context, Context, M) -> () -> Unit,
) {
    /**
     * Copy is posted before toast, so on a single Handler queue the copy runs first. The copy
     * action is posted even when copyToClipboardEnabled is false, because the flag is passed into
     * the factory rather than checked here.
     */
    fun dispatchUiActions(
        uiHandler: Handler,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        uiPlan: SmsCodePostParseCoordinator.UiPlan,
    ) {
        // The gate is checked once, on the caller's thread, before anything is posted. Actions
        // already posted still run even if the gate changes afterwards.
        if (!mobileAutomationAllowed(pluginContext)) {
            XLog.i("Mobile entitlement gate skipped UI actions")
            return
        }
        uiHandler.post(newCopyAction(pluginContext, phoneContext, smsMsg, uiPlan.copyToClipboardEnabled))

        // The toast factory may return null, and then nothing is posted.
        newToastAction(pluginContext, phoneContext, smsMsg, uiPlan.showToast)
            ?.let { uiHandler.post(it) }
    }

    fun runAutoInputNow(
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        deduplicateEnabled: Boolean,
        attemptId: Long? = null,
    ) {
        // A claim delay of 0 and an action delay of 0L mark this as the immediate variant of
        // scheduleAutoInput.
        SmsCodeActionScheduler.runAutoInputNowIfClaimed(
            pluginContext = pluginContext,
            smsMsg = smsMsg,
            claimDelayMs = 0L,
            claimAutoInputDispatch = claimAutoInputDispatch,
            actionFactory = {
                Callable {
                    // The action is built only when the returned Callable runs, not when
                    // actionFactory is invoked.
                    newAutoInputAction(
                        pluginContext,
                        phoneContext,
                        smsMsg,
                        deduplicateEnabled,
                        0L,
                        attemptId,
                    ).call()
                }
            },
        )
    }

    /**
     * Builds and invokes the record action synchronously, with no entitlement gate or dispatch
     * claim here. Deduplication is left to the action through deduplicateEnabled.
     */
    fun runRecordNow(
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        eventId: String,
        deduplicateEnabled: Boolean,
    ) {
        newRecordAction(
            pluginContext,
            phoneContext,
            smsMsg,
            eventId,
            deduplicateEnabled,
        )()
    }

    /**
     * delayMs serves both as the scheduling delay and as an argument to the action factory. With
     * delayMs = 1500, the action fires after 1500 ms and is told 1500.
     */
    fun scheduleAutoInput(
        executor: ScheduledExecutorService,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        delayMs: Long,
        deduplicateEnabled: Boolean,
        attemptId: Long? = null,
    ) {
        SmsCodeActionScheduler.scheduleAutoInputIfClaimed(
            executor = executor,
            pluginContext = pluginContext,
            smsMsg = smsMsg,
            delayMs = delayMs,
            claimAutoInputDispatch = claimAutoInputDispatch,
            actionFactory = {
                Callable {
                    newAutoInputAction(
                        pluginContext,
                        phoneContext,
                        smsMsg,
                        deduplicateEnabled,
                        delayMs,
                        attemptId,
                    ).call()
                }
            },
        )
    }

    /**
     * Runs inline on the caller's thread and does not use the executor.
     */
    fun scheduleNotification(
        executor: ScheduledExecutorService,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        plan: SmsCodePostParseCoordinator.NotificationPlan,
        deduplicateEnabled: Boolean,
    ) {
        if (!mobileAutomationAllowed(pluginContext)) {
            XLog.i("Mobile entitlement gate skipped code notification")
            return
        }
        // Short-circuits, so the claim is never attempted when deduplication is off. In that case
        // every call notifies.
        if (deduplicateEnabled && !claimNotificationDispatch(pluginContext, smsMsg)) return
        XLog.i("scheduleNotification() running inline")
        // Failures from building or running the notification are logged and swallowed, so they
        // never reach the caller.
        runCatching {
            // A non-null autoCancelDelayMs of 30000 yields (true, 30000). A null value yields
            // (false, 0L).
            newNotifyAction(
                pluginContext,
                phoneContext,
                smsMsg,
                plan.autoCancelDelayMs != null,
                plan.autoCancelDelayMs ?: 0L,
            )()
        }.onFailure {
            XLog.e("scheduleNotification() failed: %s", it)
        }
    }

    fun scheduleOperateSmsActions(
        executor: ScheduledExecutorService,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        delays: List<Long>,
    ) {
        // The delay value passed to actionFactory is ignored, so every scheduled run performs the
        // same operation.
        SmsCodeActionScheduler.scheduleEachDelay(
            executor = executor,
            delays = delays,
            actionFactory = { _: Long ->
                Callable {
                    // The gate is re-checked when each scheduled run fires, not when it is
                    // scheduled. A change in entitlement in between is therefore honoured.
                    if (mobileAutomationAllowed(pluginContext)) {
                        newOperateSmsAction(pluginContext, phoneContext, smsMsg)()
                    } else {
                        XLog.i("Mobile entitlement gate skipped SMS operations")
                    }
                }
            },
        )
    }

    fun scheduleRecord(
        executor: ScheduledExecutorService,
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: M,
        eventId: String,
        deduplicateEnabled: Boolean,
    ) {
        // Uses the same record action as runRecordNow, but it runs on the executor instead of the
        // caller's thread.
        SmsCodeActionScheduler.scheduleNow(
            executor = executor,
            actionFactory = {
                Callable {
                    newRecordAction(
                        pluginContext,
                        phoneContext,
                        smsMsg,
                        eventId,
                        deduplicateEnabled,
                    )()
                }
            },
        )
    }
}
