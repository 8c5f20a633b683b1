/*
 * Turns an SMS broadcast intent into one message by reading its segments through the platform
 * Telephony helper and joining each segment's display body with SmsMessageAssembler. Sender and
 * timestamp come from the first segment only.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import io.github.dalbetor.smscode.domain.utils.SmsMessageAssembler
import io.github.dalbetor.smscode.domain.utils.SmsMessagePart

/**
 * Decodes an SMS broadcast [Intent] into an [DecodedSmsMessage] with all multi-part
 * segments reassembled.
 */
object SmsIntentDecoder {

    @JvmStatic
    fun decode(intent: Intent): DecodedSmsMessage? {
        val messageParts = messagesFromIntent(intent)
        // With no segments, decode yields null, while decodeBody still returns whatever the
        // assembler makes of an empty list.
        val firstPart = messageParts.firstOrNull() ?: return null
        return DecodedSmsMessage(
            sender = firstPart.displayOriginatingAddress,
            body = assembleBody(messageParts),
            timestampMillis = firstPart.timestampMillis
        )
    }

    @JvmStatic
    fun decodeBody(intent: Intent): String {
        return assembleBody(messagesFromIntent(intent))
    }

    internal fun assembleBody(messageParts: Array<SmsMessage>): String {
        return SmsMessageAssembler.getMessageBody(
            messageParts.map { part ->
                SmsMessagePart(body = part.displayMessageBody.orEmpty())
            }
        )
    }

    internal fun messagesFromIntent(intent: Intent): Array<SmsMessage> {
        // The platform helper may return null, which is treated as an empty array so callers never
        // see null.
        return Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: emptyArray()
    }
}
