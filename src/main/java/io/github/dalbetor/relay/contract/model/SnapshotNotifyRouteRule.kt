/*
 * Serializable record tying a package name and sender id to an integer scope.
 */
package io.github.dalbetor.relay.contract.model

import kotlinx.serialization.Serializable

/**
 * Defaults make id and updateTime optional when decoding.
 */
@Serializable
data class SnapshotNotifyRouteRule(
    val id: Long = 0,
    val scope: Int,
    val packageName: String,
    val senderId: Long,
    val updateTime: Long = 0L
)
