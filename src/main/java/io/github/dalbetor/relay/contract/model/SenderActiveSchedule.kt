package io.github.dalbetor.relay.contract.model

import kotlinx.serialization.Serializable

/**
 * When a sender is active, one rule per message kind; with every rule disabled it always is.
 */
@Serializable
data class SenderActiveSchedule(
    val sms: SenderActiveScheduleRule = SenderActiveScheduleRule(),
    val appNotify: SenderActiveScheduleRule = SenderActiveScheduleRule(),
    val callNotify: SenderActiveScheduleRule = SenderActiveScheduleRule(),
) : java.io.Serializable
