package io.github.dalbetor.relay.android.data.db.entity

import androidx.room.Entity

/**
 * One SMS that matched the blacklist (table sms_blacklist_hit); at most one row per
 * (eventId, source).
 */
@Entity(tableName = "sms_blacklist_hit")
data class SmsBlacklistHit(
    val id: Long = 0,
    val eventId: String,
    val source: String,
    val sender: String? = null,
    val body: String? = null,
    val smsDate: Long = 0,
    val matchType: String? = null,
    val pattern: String? = null,
    val actionDelete: Boolean = false,
    val actionBlock: Boolean = false,
    val blockReason: String? = null,
    val createdAt: Long = 0,
)
