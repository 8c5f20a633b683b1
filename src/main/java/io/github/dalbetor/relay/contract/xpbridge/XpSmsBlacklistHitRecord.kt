package io.github.dalbetor.relay.contract.xpbridge

/**
 * One SMS blacklist hit, as stored in the sms_blacklist_hit table.
 */
data class XpSmsBlacklistHitRecord(
    val eventId: String,
    val source: String,
    val sender: String?,
    val body: String?,
    val smsDate: Long,
    val matchType: String?,
    val pattern: String?,
    val actionDelete: Boolean,
    val actionBlock: Boolean,
    val blockReason: String?,
    val createdAt: Long,
)
