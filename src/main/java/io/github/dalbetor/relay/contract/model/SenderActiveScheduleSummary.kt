/*
 * Carries three plain integer range counts and, unlike the rule and range types, has no
 * serialization support.
 */
package io.github.dalbetor.relay.contract.model

data class SenderActiveScheduleSummary(
    val smsRanges: Int,
    val appNotifyRanges: Int,
    val callNotifyRanges: Int
)
