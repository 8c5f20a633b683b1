/*
 * Applies the user's mark-read and delete settings to the copy of this SMS held by the phone's SMS
 * provider. Both switches are read from the remote preferences, and when neither is on, no query
 * is made. The inbox row is found by exact sender and body, and is then updated or deleted through
 * its id-based URI.
 */
package io.github.dalbetor.relay.xp.hook.code.action.impl

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.Telephony
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.xposed.logging.XLog

/**
 * Marks the stored SMS read and, when set, deletes it, in the phone's SMS provider: the newest
 * inbox message from the same sender with the same text.
 */
class OperateSmsAction(
    private val phoneContext: Context,
    private val smsMsg: XpSmsMessage,
) : Runnable {
    override fun run() {
        val markAsRead = CorePrefs.getBoolean("pref_mark_as_read", false)
        val delete = CorePrefs.getBoolean("pref_delete_sms", false)
        if (!markAsRead && !delete) return
        val resolver = phoneContext.contentResolver
        // Sorting by date descending picks the newest row when the same sender has stored the same
        // text more than once.
        val id = resolver.query(
            Telephony.Sms.Inbox.CONTENT_URI,
            arrayOf(Telephony.Sms._ID),
            "${Telephony.Sms.ADDRESS} = ? AND ${Telephony.Sms.BODY} = ?",
            arrayOf(smsMsg.sender, smsMsg.body),
            "${Telephony.Sms.DATE} DESC",
        )?.use { if (it.moveToFirst()) it.getLong(0) else null }
        // When the SMS is not in the provider yet, or the query gives no cursor, nothing is
        // changed and nothing is retried.
        if (id == null) {
            XLog.d("OperateSmsAction: the SMS is not stored yet")
            return
        }
        val uri = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, id)
        if (markAsRead) {
            val updated = resolver.update(uri, ContentValues().apply { put(Telephony.Sms.READ, 1) }, null, null)
            XLog.i("OperateSmsAction: marked read=%d", updated)
        }
        if (delete) {
            XLog.i("OperateSmsAction: deleted=%d", resolver.delete(uri, null, null))
        }
    }
}
