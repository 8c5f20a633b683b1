/*
 * Describes one schedule rule as an enabled flag, a mode string, weekday numbers and the ranges it
 * applies.
 */
package io.github.dalbetor.relay.contract.model

import kotlinx.serialization.Serializable

/**
 * Because of these defaults, JSON missing a field decodes to a disabled "blacklist" rule over
 * ALL_WEEKDAYS with no ranges.
 */
@Serializable
data class SenderActiveScheduleRule(
    val enabled: Boolean = false,
    val mode: String = "blacklist",
    val weekdays: List<Int> = SenderActiveScheduleConst.ALL_WEEKDAYS,
    val ranges: List<SenderActiveScheduleRange> = emptyList()
) : java.io.Serializable
