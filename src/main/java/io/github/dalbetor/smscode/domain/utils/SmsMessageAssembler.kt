/*
 * Rebuilds a multi-part SMS body by joining the parts' bodies in list order; an empty list gives
 * an empty body.
 */
package io.github.dalbetor.smscode.domain.utils

object SmsMessageAssembler {
    /**
     * Joins the segments' bodies in the order given, with nothing between them.
     */
    fun getMessageBody(parts: List<SmsMessagePart>): String =
        parts.joinToString(separator = "") { it.body }
}
