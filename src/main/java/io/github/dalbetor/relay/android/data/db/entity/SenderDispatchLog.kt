/*
 * Immutable log entry recording one sender dispatch and whether it succeeded; recordId is optional
 * and defaults to null.
 */
package io.github.dalbetor.relay.android.data.db.entity

data class SenderDispatchLog(
    val id: Long = 0,
    val recordId: Long? = null,
    val senderId: Long,
    val senderType: Int,
    val msgType: Int,
    val success: Boolean,
    val createdAt: Long,
)
