/*
 * Holds one set of counts for messages, detected codes, auto-input and forwarding outcomes, plus
 * dispatch stats per sender.
 */
package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.relay.engine.model.SenderDispatchStat

data class HomeAnalyticsSnapshot(
    val totalMessages: Long,
    val codeDetected: Long,
    val autoInputAttempt: Long,
    val autoInputSuccess: Long,
    val autoInputFailed: Long,
    val forwardTotal: Long,
    val forwardSuccess: Long,
    val forwardFailed: Long,
    val senderStats: List<SenderDispatchStat>,
)
