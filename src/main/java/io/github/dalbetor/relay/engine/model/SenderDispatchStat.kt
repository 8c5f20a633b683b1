/*
 * Read-only contract pairing an Int sender type with three Long counters.
 */
package io.github.dalbetor.relay.engine.model

interface SenderDispatchStat {
    val senderType: Int
    val sent: Long
    val success: Long
    val failed: Long
}
