package io.github.dalbetor.relay.engine.routing

/**
 * What NotifyRoutingResolver.resolveAppNotifySenders leaves of the candidates, with the count
 * each filter stage saw; fallbackReason is set only when no sender is left for a bound app.
 */
data class NotifyRoutingResult<T>(
    val finalSenders: List<T>,
    val appBoundCount: Int,
    val senderAllowConfiguredCount: Int,
    val senderAllowMatchedCount: Int,
    val senderDenyMatchedCount: Int,
    val conflictSenderIds: Set<Long>,
    val fallbackReason: String?,
)
