/*
 * Inserts the SMS into the app's records by blocking the calling thread on the bridge's suspend
 * insert, then logs the returned record id next to the event id. The SMS counts as a code SMS only
 * when its code is not null or blank.
 */
package io.github.dalbetor.relay.xp.hook.code.action.impl

import android.content.Context
import io.github.dalbetor.relay.xpbridge.XpRecordFacade
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.xposed.logging.XLog
import kotlinx.coroutines.runBlocking

/** Stores the SMS with its code in the app's records through the record bridge. */
class RecordSmsAction(
    private val pluginContext: Context,
    private val phoneContext: Context,
    private val smsMsg: XpSmsMessage,
    private val eventId: String,
    private val deduplicate: Boolean,
) : Runnable {
    override fun run() {
        val id = runBlocking {
            XpRecordFacade(phoneContext).insertSmsRecord(smsMsg, isCodeSms = !smsMsg.smsCode.isNullOrBlank(), deduplicate = deduplicate)
        }
        XLog.d("RecordSmsAction: event_id=%s record=%d", eventId, id)
    }
}
