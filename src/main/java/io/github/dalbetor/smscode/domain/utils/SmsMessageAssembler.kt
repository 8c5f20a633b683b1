package io.github.dalbetor.smscode.domain.utils

/**
 * One segment of a multipart SMS.
 */
data class SmsMessagePart(val body: String)

/**
 * Joins the segments of a multipart SMS, in order, into the full message body.
 */
object SmsMessageAssembler {
    @JvmStatic
    fun getMessageBody(parts: List<SmsMessagePart>): String = parts.joinToString(separator = "") { it.body }
}
