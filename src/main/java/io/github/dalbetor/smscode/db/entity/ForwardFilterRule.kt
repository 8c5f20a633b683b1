package io.github.dalbetor.smscode.db.entity

import androidx.room.Entity

/**
 * Stored form of relay.engine.model.ForwardFilterRule (table forward_filter_rule).
 */
@Entity(tableName = "forward_filter_rule")
data class ForwardFilterRule(
    val id: Long = 0,
    val msgType: String,
    val scopeType: String,
    val scopeKey: String = "",
    val senderId: Long = 0,
    val policy: String,
    val matchMode: String,
    val pattern: String,
    val enabled: Int = 1,
    val updateTime: Long = 0,
)
