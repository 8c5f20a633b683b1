/*
 * Bundles the display strings for each scheduled-task form validation error, one per check.
 */
package io.github.dalbetor.relay.ui.scheduled

internal data class ScheduledTaskFormErrorTexts(
    val cronBlank: String,
    val weekdaysBlank: String,
    val timeInvalid: String,
    val simSlot: String,
    val mobilesBlank: String,
    val contentBlank: String,
)
