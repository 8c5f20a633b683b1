/*
 * Recognises the two telephony broadcasts that carry an incoming text SMS.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.provider.Telephony

/**
 * Any other action, including null, gives false.
 */
object SmsIntentHookSupport {
    /**
     * True for the broadcasts that deliver an incoming text SMS.
     */
    fun isSmsAction(action: String?): Boolean =
        action == Telephony.Sms.Intents.SMS_DELIVER_ACTION ||
            action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION
}
