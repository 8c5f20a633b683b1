package io.github.dalbetor.relay.platform.ipc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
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
                val parsed = SmsCodeUtils.parseSmsCodeResultIfExists(context, event.content)
                get<EventPipeline>().process(event.copy(smsCode = parsed?.code, company = parsed?.company))
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
