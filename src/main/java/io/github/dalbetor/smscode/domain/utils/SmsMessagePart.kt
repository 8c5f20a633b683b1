package io.github.dalbetor.smscode.domain.utils

/**
 * One segment of a multi-part SMS.
 */
data class SmsMessagePart(
    val body: String,
)
