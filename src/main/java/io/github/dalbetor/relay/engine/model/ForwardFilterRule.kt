/*
 * Serializable record of one filter rule: message type, scope, sender, policy, and a pattern with
 * its match mode.
 */
package io.github.dalbetor.relay.engine.model

import kotlinx.serialization.Serializable

/**
 * Omitted fields default to 0, except enabled, which defaults to 1.
 */
@Serializable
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
    val updateTime: Long = 0
)
