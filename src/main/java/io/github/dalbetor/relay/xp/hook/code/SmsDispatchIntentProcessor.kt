/*
 * Turns a dispatch that passed the gates into work. It returns early for disabled or blocked
 * intents and runs the code parser through the action executor under the runner's timeout. When a
 * message comes back, it hands that message and a preference-built plan to the shared dispatcher.
 * Every path past the early checks returns PROCEED, so from that point the processor never stops a
 * dispatch itself.
 */
package io.github.dalbetor.relay.xp.hook.code

import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeContext
import io.github.dalbetor.relay.xp.hook.code.action.impl.SmsParseAction
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.runtime.verification.SmsCodeActionDispatcher
import io.github.dalbetor.smscode.runtime.verification.SmsCodePostParseCoordinator
import io.github.dalbetor.smscode.runtime.verification.SmsParseActionRunner
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs

/**
 * Takes an SMS that may be dispatched: parses its code (with the runner's timeout) and starts the
 * actions that the preferences plan for it.
 */
class SmsDispatchIntentProcessor(private val runtimeContext: SmsHookRuntimeContext) {
    fun process(intent: SharedDispatchIntent, smsMsg: XpSmsMessage?, eventId: String): Outcome {
        if (!intent.enabled) return Outcome.MODULE_DISABLED
        if (intent.blocked) return Outcome.SMS_BLOCKED
        // A missing message or blank body has nothing to parse, but the dispatch still goes ahead.
        if (smsMsg == null || intent.body.isNullOrBlank()) return Outcome.PROCEED
        // This value is read once and used for parsing, the plan and the notification schedule, so
        // all three see the same setting within one dispatch.
        val deduplicate = CorePrefs.getBoolean("pref_deduplicate_sms", true)
        // A null result or a null message ends the call here with PROCEED, and no action starts.
        val parsed = SmsParseActionRunner.runWithTimeout(
            executor = runtimeContext.executor,
            runAction = { SmsParseAction(runtimeContext.phoneContext, smsMsg, deduplicate).action() },
            duplicatedReader = { it?.duplicated == true },
            messageReader = { it?.message },
        )?.message ?: return Outcome.PROCEED
        val wiring = runtimeContext.actionWiring
        SmsCodeActionDispatcher.dispatchParsedSmsActions(
            uiHandler = runtimeContext.uiHandler,
            executor = runtimeContext.executor,
            pluginContext = runtimeContext.pluginContext,
            phoneContext = runtimeContext.phoneContext,
            smsMsg = parsed,
            eventId = eventId,
            plan = parsedPlan(intent.silent, deduplicate),
            uiDispatcher = wiring::dispatchUiActions,
            autoInputScheduler = { executor, plugin, phone, msg, delayMs, dedup, _ ->
                wiring.scheduleAutoInput(executor, plugin, phone, msg, delayMs, dedup)
            },
            notificationScheduler = { executor, plugin, phone, msg, plan ->
                wiring.scheduleNotification(executor, plugin, phone, msg, plan, deduplicate)
            },
            recordScheduler = wiring::scheduleRecord,
            operateSmsScheduler = wiring::scheduleOperateSmsActions,
        )
        return Outcome.PROCEED
    }

    private fun parsedPlan(silent: Boolean, deduplicate: Boolean): SmsCodePostParseCoordinator.ParsedSmsPlan {
        // A null delay means auto-input is off. When it is on, a blank, non-numeric or negative
        // delay becomes 0; for example " -50 " trims to -50 and is clamped to 0.
        val autoInputDelayMs = if (CorePrefs.getBoolean("pref_enable_auto_input_code", true)) {
            CorePrefs.getString("pref_auto_input_code_delay_ms", "0").trim().toLongOrNull()?.coerceAtLeast(0L) ?: 0L
        } else {
            null
        }
        val notificationPlan = if (CorePrefs.getBoolean("pref_show_code_notification", true)) {
            // Retention is given in seconds and turned into milliseconds, so "5" gives 5000 ms. A
            // zero, negative or unparsable value, or auto-cancel switched off, gives a null delay.
            val retentionSeconds = CorePrefs.getString("pref_code_notification_retention_time", "5").trim().toLongOrNull()
            SmsCodePostParseCoordinator.NotificationPlan(
                autoCancelDelayMs = retentionSeconds
                    ?.takeIf { it > 0L && CorePrefs.getBoolean("pref_auto_cancel_code_notification", true) }
                    ?.let { it * 1000L },
            )
        } else {
            null
        }
        // Toasts are off for silent intents whatever the preference says; every other part of the
        // plan is read straight from prefs.
        return SmsCodePostParseCoordinator.ParsedSmsPlan(
            uiPlan = SmsCodePostParseCoordinator.UiPlan(
                copyToClipboardEnabled = CorePrefs.getBoolean("pref_copy_to_clipboard", false),
                showToast = !silent && CorePrefs.getBoolean("pref_show_toast", true),
            ),
            autoInputDelayMs = autoInputDelayMs,
            notificationPlan = notificationPlan,
            deduplicateSmsEnabled = deduplicate,
            shouldRecord = CorePrefs.getBoolean("pref_enable_code_records_code", true),
            operateSmsDelays = if (CorePrefs.getBoolean("pref_mark_as_read", false) || CorePrefs.getBoolean("pref_delete_sms", false)) {
                // Mark-as-read and delete share one schedule, and either pref alone turns on both
                // delays.
                OPERATE_SMS_DELAYS_MS
            } else {
                emptyList()
            },
        )
    }

    private companion object {
        /** The SMS app stores the message after the dispatch, so the stored copy is looked for after 1 s and again after 3 s. */
        val OPERATE_SMS_DELAYS_MS = listOf(1_000L, 3_000L)
    }
}
