package io.github.dalbetor.relay.android.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData

/**
 * One SMS that matched the blacklist (table sms_blacklist_hit); at most one row per
 * (eventId, source).
 */
@Entity(tableName = "sms_blacklist_hit")
data class SmsBlacklistHit(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0,
    override val eventId: String,
    override val source: String,
    override val sender: String? = null,
    override val body: String? = null,
    override val smsDate: Long = 0,
    override val matchType: String? = null,
    override val pattern: String? = null,
    override val actionDelete: Boolean = false,
    override val actionBlock: Boolean = false,
    override val blockReason: String? = null,
    override val createdAt: Long = 0,
) : ReadSmsBlacklistHitData
