package io.github.dalbetor.relay.platform.ipc

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import io.github.dalbetor.relay.android.common.utils.CallSessionTracker
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.feature.reminder.SpecialAlertNotifier
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The missed-call ingress: phone-state changes go to the call session tracker, and each call it
 * ends as missed goes through the forwarding pipeline as one call event, from the caller's number
 * (the number needs READ_CALL_LOG) and, with READ_CONTACTS, the contact's name.
 */
class CallIngressAdapter : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        val missed = CallSessionTracker.onStateChanged(
            state = intent.getStringExtra(TelephonyManager.EXTRA_STATE),
            number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER),
            subId = intent.getIntExtra("android.telephony.extra.SUBSCRIPTION_INDEX", 0),
            simSlot = intent.getIntExtra("android.telephony.extra.SLOT_INDEX", intent.getIntExtra("slot", -1)),
        )
        if (missed.isEmpty()) return
        val content = context.getString(R.string.call_alert_notification_content)
        val pending = goAsync()
        scope.launch {
            try {
                for (call in missed) {
                    val name = contactName(context, call.number)
                    get<EventPipeline>().process(
                        RelayEvent(
                            msgType = SmsMsg.MSG_TYPE_CALL_NOTIFY,
                            from = call.number,
                            content = content,
                            simSlot = call.simSlot,
                            subId = call.subId,
                            date = call.id,
                            callType = CallLog.Calls.MISSED_TYPE,
                            contactName = name,
                        ),
                    )
                    SpecialAlertNotifier.onMissedCall(context, call.number, name)
                }
            } finally {
                pending.finish()
            }
        }
    }

    /** The contact's name for a number, or "" without READ_CONTACTS or a match. */
    private fun contactName(context: Context, number: String): String {
        if (number.isBlank() || context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return ""
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        return context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            .orEmpty()
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
