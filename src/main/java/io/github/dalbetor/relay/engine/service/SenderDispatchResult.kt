package io.github.dalbetor.relay.engine.service

/** The outcome of sending through one sender; message is the transport's answer or error. */
data class SenderDispatchResult(
    val senderId: Long,
    val senderType: Int,
    val senderName: String,
    val success: Boolean,
    val message: String,
)
