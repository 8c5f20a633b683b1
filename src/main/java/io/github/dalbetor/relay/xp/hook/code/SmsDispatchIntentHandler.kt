/*
 * Runs once per hooked dispatch call. It keeps only SMS intents and passes each one through a
 * fixed order of checks: runtime present, module switch and conflict gate, blacklist and block
 * evaluation, then the processor. The resulting Outcome is mapped to a StopReason and logged with
 * a per-dispatch event id. Only SMS_BLOCKED alters the hooked call, by setting its result to null.
 */
package io.github.dalbetor.relay.xp.hook.code

import android.content.Context
import android.content.Intent
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeSession
import io.github.dalbetor.relay.xp.hook.code.action.impl.SmsParseAction
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.rule.model.SmsBlacklistConfig
import io.github.dalbetor.smscode.runtime.common.sms.RuntimeSmsBlacklistAdapter
import io.github.dalbetor.smscode.runtime.common.sms.SmsBlacklistConfigProvider
import io.github.dalbetor.smscode.runtime.common.sms.SmsIntentDecoder
import io.github.dalbetor.smscode.runtime.verification.SmsBlockEvaluator
import io.github.dalbetor.smscode.runtime.verification.SmsIntentHookSupport
import io.github.dalbetor.smscode.verification.DispatchGateReason
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.smscode.xposed.runtime.CoreHookPolicyHolder
import io.github.dalbetor.xposed.MethodHookParam
import io.github.dalbetor.xposed.logging.XLog
import java.util.UUID

/**
 * Runs before the telephony handler dispatches an intent. For an incoming SMS it checks the
 * module switch and the conflict gate, decides on blocking, and hands the SMS to
 * [SmsDispatchIntentProcessor]; a blocked SMS is not broadcast.
 */
class SmsDispatchIntentHandler {
    /**
     * Mirrors every Outcome except PROCEED, which handle reports as null instead.
     */
    enum class StopReason {
        RUNTIME_UNAVAILABLE,
        MODULE_DISABLED,
        CONFLICT_SUPPRESSED,
        SMS_BLOCKED,
    }

    /**
     * getConfig reads the prefs afresh on every call. Example: a list pref holding " 106 \n\n95"
     * yields ["106", "95"].
     */
    private val blacklist = RuntimeSmsBlacklistAdapter(object : SmsBlacklistConfigProvider {
        override fun getConfig(context: Context) = SmsBlacklistConfig(
            enabled = CorePrefs.getBoolean("pref_enable_sms_blacklist", false),
            numbers = entries("pref_sms_blacklist_numbers"),
            prefixes = entries("pref_sms_blacklist_prefixes"),
            regexes = entries("pref_sms_blacklist_regex"),
            contents = entries("pref_sms_blacklist_content"),
            actionDelete = CorePrefs.getBoolean("pref_sms_blacklist_action_delete", true),
            actionBlock = CorePrefs.getBoolean("pref_sms_blacklist_action_block", false),
        )

        /** One entry a line. */
        private fun entries(key: String) = CorePrefs.getString(key, "").lines().map(String::trim).filter(String::isNotEmpty)
    })

    private val blockEvaluator = SmsBlockEvaluator<XpSmsMessage>(
        incomingSmsParser = { intent ->
            SmsIntentDecoder.decode(intent)?.let {
                // A decoded SMS has no code yet, so smsCode stays null here; a missing sender
                // becomes an empty string.
                XpSmsMessage(
                    packageName = "",
                    sender = it.sender.orEmpty(),
                    company = "",
                    body = it.body,
                    date = it.timestampMillis,
                    smsCode = null,
                )
            }
        },
        blacklistMatcher = { context, sender, body -> blacklist.match(context, sender, body) },
        blockSmsEnabledReader = { CorePrefs.getBoolean("pref_block_sms", false) },
        smsCodeParser = { body -> SmsParseAction.parseCode(this, body) },
    )

    /** Null when the dispatch went on (or was no SMS); otherwise why it stopped. */
    fun handle(param: MethodHookParam): StopReason? {
        // A call whose first argument is not an Intent is left untouched.
        val intent = param.args.firstOrNull() as? Intent ?: return null
        if (!SmsIntentHookSupport.isSmsAction(intent.action)) return null
        // A fresh random id ties together every log line of one dispatch.
        val eventId = UUID.randomUUID().toString()
        val outcome = dispatch(intent, eventId)
        if (outcome == Outcome.PROCEED) return null
        val reason = SmsDispatchIntentHandlerKt.toLocal(outcome)
        XLog.i("SMS dispatch stopped: reason=%s event_id=%s", reason, eventId)
        if (reason == StopReason.SMS_BLOCKED) {
            // Only a block sets the result; disabled, suppressed and no-runtime stops are logged,
            // and the call otherwise goes on unchanged.
            param.result = null
        }
        return reason
    }

    private fun dispatch(intent: Intent, eventId: String): Outcome {
        // Until a constructor hook has attached a runtime, there is nothing to act with, so the
        // dispatch is left alone.
        val runtimeContext = SmsHookRuntimeSession.current ?: return Outcome.RUNTIME_UNAVAILABLE
        val gate = SmsDispatchIntentHandlerKt.defaultGateDecision(
            CorePrefs.getBoolean("pref_enable", true),
            CoreHookPolicyHolder.shouldSuppressSystemHooks(runtimeContext.phoneContext, SOURCE),
        )
        when (gate.reason) {
            DispatchGateReason.MODULE_DISABLED -> return Outcome.MODULE_DISABLED
            DispatchGateReason.CONFLICT_SUPPRESSED -> return Outcome.CONFLICT_SUPPRESSED
            DispatchGateReason.ALLOW -> Unit
        }
        // A null evaluation means there is nothing to block or process, and the dispatch proceeds.
        val evaluation = blockEvaluator.evaluate(runtimeContext.pluginContext, intent, eventId, SOURCE)
            ?: return Outcome.PROCEED
        val smsMsg = evaluation.smsMsg
        // enabled is always true because the gate above has already returned for a disabled
        // module. silent carries the blacklist delete-only case, which later turns the toast off.
        val local = LocalDispatchIntent(
            sender = smsMsg?.sender,
            body = smsMsg?.body,
            enabled = true,
            blocked = evaluation.blockReason != null,
            silent = evaluation.blacklistDeleteOnly,
        )
        // A new processor is built for each dispatch, and its only state is the shared runtime
        // context.
        return SmsDispatchIntentProcessor(runtimeContext)
            .process(SmsDispatchIntentProcessorKt.toShared(local), smsMsg, eventId)
    }

    private companion object {
        const val SOURCE = "sms_dispatch_intent"
    }
}
