/*
 * Carries one event through the pipeline. Its derived properties give each stage the key it needs:
 * typeKey for rules, filterMsgType for filter rows and filterText for filter matching. All three
 * are computed on each access from the stored fields.
 */
package io.github.dalbetor.relay.engine.event

import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * One incoming SMS, app notification or missed call on its way to the senders. msgType is one of
 * SmsMsg.MSG_TYPE_*; recordId is the stored record when the ingress already wrote one.
 */
data class RelayEvent(
    val msgType: Int,
    val from: String,
    val content: String,
    val title: String = "",
    val packageName: String = "",
    val simSlot: Int = -1,
    val subId: Int = 0,
    val date: Long = System.currentTimeMillis(),
    val smsCode: String? = null,
    val company: String? = null,
    val callType: Int = 0,
    val contactName: String = "",
    val notifyChannelId: String = "",
    val recordId: Long? = null,
) {
    /**
     * A blank extracted code counts as no code, which makes the gatekeeper use the plain-SMS
     * forward switch.
     */
    val isCode: Boolean get() = !smsCode.isNullOrBlank()

    /** The type name that rules and forward filters store ("sms", "app", "call"). */
    val typeKey: String
        get() = when (msgType) {
            // Any type other than app or call, including SMS, maps to "sms".
            SmsMsg.MSG_TYPE_APP_NOTIFY -> "app"
            SmsMsg.MSG_TYPE_CALL_NOTIFY -> "call"
            else -> "sms"
        }

    /** The type name forward filters store ("sms", "app_notify", "call_notify"). */
    val filterMsgType: String
        get() = when (msgType) {
            // Uses the same fallback as typeKey: every other type maps to "sms".
            SmsMsg.MSG_TYPE_APP_NOTIFY -> "app_notify"
            SmsMsg.MSG_TYPE_CALL_NOTIFY -> "call_notify"
            else -> "sms"
        }

    /** The text forward filters match: the sender or title line, then the content. */
    val filterText: String get() = listOf(from, title, content).filter { it.isNotBlank() }.joinToString("\n")
}
