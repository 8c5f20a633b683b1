package io.github.dalbetor.relay.platform.ipc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.domain.system.RuntimeRecordFacade
import io.github.dalbetor.relay.feature.reminder.SpecialAlertNotifier
import io.github.dalbetor.smscode.rule.model.SmsBlacklistConfig
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.sms.RuntimeSmsBlacklistAdapter
import io.github.dalbetor.smscode.runtime.common.sms.SmsBlacklistConfigProvider
import java.util.UUID
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The standard-mode SMS ingress: each received SMS, its parts joined, goes through the forwarding
 * pipeline as one relay event, with the verification code the user's and the catalogue's rules find.
 */
class SmsIngressAdapter : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent)?.filterNotNull().orEmpty()
        if (parts.isEmpty()) return
        val event = RelayEvent(
            msgType = SmsMsg.MSG_TYPE_SMS,
            from = parts.first().originatingAddress.orEmpty(),
            content = parts.joinToString("") { it.messageBody.orEmpty() },
            simSlot = intent.getIntExtra("android.telephony.extra.SLOT_INDEX", intent.getIntExtra("slot", -1)),
            subId = intent.getIntExtra("android.telephony.extra.SUBSCRIPTION_INDEX", 0),
            date = parts.first().timestampMillis,
        )
        val pending = goAsync()
        scope.launch {
            try {
                if (recordBlacklistHit(context, event)) return@launch
                val parsed = SmsCodeUtils.parseSmsCodeResultIfExists(context, event.content)
                get<EventPipeline>().process(event.copy(smsCode = parsed?.code, company = parsed?.company))
                SpecialAlertNotifier.onSms(context, event.from, event.content)
            } finally {
                pending.finish()
            }
        }
    }

    /** A sender or text on the SMS blacklist is recorded as a hit; true when the SMS stops there. */
    private suspend fun recordBlacklistHit(context: Context, event: RelayEvent): Boolean {
        val match = blacklist.match(context, event.from, event.content)
        if (!match.matched) return false
        get<RuntimeRecordFacade>().insertSmsBlacklistHit(
            SmsBlacklistHit(
                eventId = UUID.randomUUID().toString(),
                source = "sms_receiver",
                sender = event.from,
                body = event.content,
                smsDate = event.date,
                matchType = match.matchType,
                pattern = match.pattern,
                actionDelete = match.actionDelete,
                actionBlock = match.actionBlock,
                blockReason = if (match.actionBlock) "blacklist" else null,
                createdAt = System.currentTimeMillis(),
            ),
        )
        return match.actionBlock
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The blacklist settings the hook reads too, from the app's preference store. */
        val blacklist = RuntimeSmsBlacklistAdapter(object : SmsBlacklistConfigProvider {
            override fun getConfig(context: Context) = runBlocking {
                SmsBlacklistConfig(
                    enabled = AppPreferencesDataStore.getBoolean(context, "pref_enable_sms_blacklist", false),
                    numbers = entries(context, "pref_sms_blacklist_numbers"),
                    prefixes = entries(context, "pref_sms_blacklist_prefixes"),
                    regexes = entries(context, "pref_sms_blacklist_regex"),
                    contents = entries(context, "pref_sms_blacklist_content"),
                    actionDelete = AppPreferencesDataStore.getBoolean(context, "pref_sms_blacklist_action_delete", true),
                    actionBlock = AppPreferencesDataStore.getBoolean(context, "pref_sms_blacklist_action_block", false),
                )
            }

            /** One entry a line. */
            private suspend fun entries(context: Context, key: String) =
                AppPreferencesDataStore.getString(context, key, "").lines().map(String::trim).filter(String::isNotEmpty)
        })
    }
}
