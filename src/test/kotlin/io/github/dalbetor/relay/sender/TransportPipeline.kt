/*
 * Stores each (type, settings JSON) pair as a sender, ties them all to one SMS rule, then
 * broadcasts an incoming SMS from 10690000 with text, as the telephony system would. The database
 * comes from the running Koin context, so the app must already be started. The looper is idled at
 * the end so the receiver has run on return.
 */
package io.github.dalbetor.relay.sender

import android.content.Intent
import android.provider.Telephony
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Saves the senders (type to settings JSON) under one SMS rule, then an SMS with the text arrives. */
fun forwardSms(app: SmsCodeApplication, text: String, vararg senders: Pair<Int, String>) {
    val db = GlobalContext.get().get<AppDatabase>()
    runBlocking {
        val ids = senders.map { (type, json) -> db.senderDao().insert(Sender(id = 0, type = type, name = "t$type", receiveNonCode = 1, jsonSetting = json)) }
        // The first sender's id becomes the rule's senderId, so at least one pair is needed, else
        // ids[0] throws; senderList holds Senders with only their ids set.
        db.ruleDao().insert(Rule(type = "sms", senderId = ids[0], senderList = ids.map { Sender(id = it, name = "", jsonSetting = "") }))
    }
    shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
    app.sendBroadcast(
        Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("10690000", text)))
            .putExtra("format", "3gpp"),
    )
    shadowOf(android.os.Looper.getMainLooper()).idle()
}
