/*
 * Wraps a LogRecord with an event id, sequence number and protocol version.
 */
package io.github.dalbetor.xposed.logging

data class LogEnvelope(
    val eventId: String,
    val sequence: Long,
    val record: LogRecord,
    val protocolVersion: Int = CURRENT_PROTOCOL_VERSION,
) {
    /**
     * A blank id, a negative sequence or a version of zero throws IllegalArgumentException.
     */
    init {
        require(eventId.isNotBlank()) { "eventId must not be blank" }
        require(sequence >= 0) { "sequence must not be negative" }
        require(protocolVersion > 0) { "protocolVersion must be positive" }
    }

    companion object {
        const val CURRENT_PROTOCOL_VERSION = 2
    }
}
