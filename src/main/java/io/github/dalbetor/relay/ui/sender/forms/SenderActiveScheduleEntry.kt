/*
 * Pairs one active schedule with the callback that receives its edited replacement.
 */
package io.github.dalbetor.relay.ui.sender.forms

import io.github.dalbetor.relay.contract.model.SenderActiveSchedule

data class SenderActiveScheduleEntry(
    val schedule: SenderActiveSchedule,
    val onChange: (SenderActiveSchedule) -> Unit,
)
