/*
 * Plain serializable record pairing a scope and package name with a sender id.
 */
package io.github.dalbetor.smscode.db.entity

import kotlinx.serialization.Serializable

/**
 * Defaulted id and updateTime may be absent from serialized input.
 */
@Serializable
data class NotifyRouteRule(
    val id: Long = 0L,
    val scope: Int,
    val packageName: String,
    val senderId: Long,
    val updateTime: Long = 0L
)
