/*
 * Holds the scheduled-task form's values as plain strings, integer weekdays and status, plus the
 * chosen schedule mode.
 */
package io.github.dalbetor.relay.ui.scheduled

internal data class ScheduledTaskFormState(
    val scheduleMode: ScheduledTaskScheduleMode,
    val simpleWeekdays: List<Int>,
    val simpleTime: String,
    val cron: String,
    val name: String,
    val simSlot: String,
    val mobiles: String,
    val content: String,
    val status: Int,
)
