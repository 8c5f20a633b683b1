/*
 * Holds one SMS as a sender that may be null, a body text and a timestamp in milliseconds.
 */
package io.github.dalbetor.smscode.runtime.common.sms

data class DecodedSmsMessage(
    val sender: String?,
    val body: String,
    val timestampMillis: Long,
)
