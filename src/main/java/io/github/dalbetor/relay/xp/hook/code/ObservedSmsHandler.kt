/*
 * Finds new SMS by observing the SMS provider instead of hooking dispatch. Registration first runs
 * a baseline scan that only marks existing rows as seen, then registers the observer. Each change
 * notification queues another scan on the action thread. A scan skips rows that were seen before,
 * are read or lack a parsable code, and passes the rest to handle, which checks the module switch
 * and conflict gate before dispatching auto-input and record actions.
 */
package io.github.dalbetor.relay.xp.hook.code

import android.database.ContentObserver
import android.net.Uri
import android.provider.Telephony
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeContext
import io.github.dalbetor.relay.xp.hook.code.action.impl.SmsParseAction
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.runtime.verification.SmsCodeActionDispatcher
import io.github.dalbetor.smscode.runtime.verification.SmsCodePostParseCoordinator
import io.github.dalbetor.smscode.verification.ObservedInboxScanRecord
import io.github.dalbetor.smscode.verification.SmsInboxSeenTracker
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.smscode.xposed.runtime.CoreHookPolicyHolder
import io.github.dalbetor.xposed.logging.XLog
import kotlinx.coroutines.runBlocking

/**
 * The inbox-observed path, used where the handler has no dispatch method to hook: watches the SMS
 * inbox and takes each new unread message with a code through the observed-SMS actions
 * (auto-input and record). Messages already in the inbox when it starts are not acted on.
 */
class ObservedSmsHandler(private val runtimeContext: SmsHookRuntimeContext) : ContentObserver(runtimeContext.uiHandler) {
    /**
     * Shared by all scans, which run one at a time on the single action thread, so no extra
     * locking is needed.
     */
    private val seen = SmsInboxSeenTracker(MAX_TRACKED_SMS_IDS)

    fun register() {
        // The baseline scan and the registration run in this order on the action thread, so any
        // scan triggered by a change is queued behind the baseline.
        runtimeContext.executor.execute {
            scan(Telephony.Sms.Inbox.CONTENT_URI.toString(), baseline = true)
            runtimeContext.phoneContext.contentResolver.registerContentObserver(Telephony.Sms.CONTENT_URI, true, this)
            XLog.i("Observing the SMS inbox")
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // A null uri is replaced by the general SMS URI; the value only goes into the record as
        // its trigger.
        val triggerUri = (uri ?: Telephony.Sms.CONTENT_URI).toString()
        runtimeContext.executor.execute { scan(triggerUri, baseline = false) }
    }

    private fun scan(triggerUri: String, baseline: Boolean) {
        val projection = arrayOf(
            Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE,
            Telephony.Sms.READ, Telephony.Sms.SUBSCRIPTION_ID,
        )
        runCatching {
            // Newest first and capped at SCAN_LIMIT, so each scan reads at most the 10 latest
            // inbox rows.
            runtimeContext.phoneContext.contentResolver.query(
                Telephony.Sms.Inbox.CONTENT_URI, projection, null, null, "${Telephony.Sms.DATE} DESC LIMIT $SCAN_LIMIT",
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 id, 1 address, 2 body, 3 date,
                    // 4 read, 5 subscription id.
                    val smsId = cursor.getLong(0)
                    val read = cursor.getInt(4) != 0
                    // markSeen is evaluated before the other checks, so baseline, read and
                    // code-less rows are still marked seen and never reconsidered.
                    if (!seen.markSeen(smsId) || baseline || read) continue
                    val body = cursor.getString(2).orEmpty()
                    // The suspend parser is run blocking, which is acceptable here because scans
                    // already run off the main thread.
                    val code = runBlocking { SmsParseAction.parseCode(runtimeContext.phoneContext, body) } ?: continue
                    handle(
                        ObservedInboxScanRecord(
                            smsId = smsId,
                            triggerUri = triggerUri,
                            sender = cursor.getString(1).orEmpty(),
                            body = body,
                            date = cursor.getLong(3),
                            read = read,
                            code = code,
                            subId = cursor.getInt(5),
                        ),
                    )
                }
            }
        }.onFailure { XLog.w("Inbox scan failed: %s", it.message) }
    }

    private fun handle(record: ObservedInboxScanRecord) {
        // This is the same gate as on the dispatch path, under its own source label; the module
        // switch defaults to on.
        val gate = SmsDispatchIntentHandlerKt.defaultGateDecision(
            CorePrefs.getBoolean("pref_enable", true),
            CoreHookPolicyHolder.shouldSuppressSystemHooks(runtimeContext.phoneContext, SOURCE),
        )
        if (gate.blocked) return
        val wiring = runtimeContext.actionWiring
        val autoInput = CorePrefs.getBoolean("pref_enable_auto_input_code", true)
        // The package and company fields are left empty. The event id comes from the row id, so
        // one stored SMS always gets the same id.
        SmsCodeActionDispatcher.dispatchObservedSmsActions(
            executor = runtimeContext.executor,
            pluginContext = runtimeContext.pluginContext,
            phoneContext = runtimeContext.phoneContext,
            smsMsg = XpSmsMessage("", record.sender, "", record.body, record.date, record.code, record.simSlot, record.subId),
            eventId = "observed:${record.smsId}",
            plan = SmsCodePostParseCoordinator.ObservedSmsPlan(
                autoInputEnabled = autoInput,
                autoInputDelayMs = CorePrefs.getString("pref_auto_input_code_delay_ms", "0").trim().toLongOrNull(),
                deduplicateSmsEnabled = CorePrefs.getBoolean("pref_deduplicate_sms", true),
                shouldRecord = CorePrefs.getBoolean("pref_enable_code_records_code", true),
            ),
            autoInputRunner = { plugin, phone, msg, deduplicate, _ -> wiring.runAutoInputNow(plugin, phone, msg, deduplicate) },
            autoInputScheduler = { executor, plugin, phone, msg, delayMs, deduplicate, _ ->
                wiring.scheduleAutoInput(executor, plugin, phone, msg, delayMs, deduplicate)
            },
            recordRunner = wiring::runRecordNow,
        )
    }

    private companion object {
        const val MAX_TRACKED_SMS_IDS = 256
        const val SCAN_LIMIT = 10
        const val SOURCE = "observed_inbox"
    }
}
