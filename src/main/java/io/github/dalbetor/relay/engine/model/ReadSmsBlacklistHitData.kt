/*
 * The read-only view of one blacklist hit, which MessageRecordRepository lists, removes and
 * restores.
 */
package io.github.dalbetor.relay.engine.model

/** One SMS that matched the blacklist, as the engine reads it. */
interface ReadSmsBlacklistHitData {
    val id: Long
    val eventId: String
    val source: String
    val sender: String?
    val body: String?
    val smsDate: Long
    val matchType: String?
    val pattern: String?
    val actionDelete: Boolean
    val actionBlock: Boolean
    val blockReason: String?
    val createdAt: Long
}
